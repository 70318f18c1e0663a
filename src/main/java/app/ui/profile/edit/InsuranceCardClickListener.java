/*
 * The click listener the add/edit patient screen hands to PatientInsuranceCardView; its only
 * callback here starts InsuranceCardEditActivity from the owning ProfileEditActivity, so the edit
 * happens on its own screen.
 */
package app.ui.profile.edit;

import android.content.Intent;
import android.view.View;

import com.velroza.model.domain.Insurance;
import com.velroza.ui.insurance.component.PatientInsuranceCardView;
import com.velroza.ui.insurance.edit.InsuranceCardEditActivity;
import com.velroza.ui.profile.edit.ProfileEditActivity;

/**
 * Insurance card actions on the add/edit patient screen: the add buttons (wired in the card view's
 * binder) and a tap on a stored card, which opens that card for viewing and editing.
 */
public final class InsuranceCardClickListener implements PatientInsuranceCardView.InteractionListener {
    public final ProfileEditActivity activity;

    public InsuranceCardClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped Insurance travels in the "extra_insurance" extra; the card view itself is not
     * read.
     */
    public void onViewCardClicked(View cardView, Insurance insurance) {
        Intent intent = new Intent(activity, InsuranceCardEditActivity.class);
        intent.putExtra("extra_insurance", insurance);
        activity.startActivity(intent);
    }
}
