/*
 * Shows the account's patients in a grid and opens the profile editor for a new or an existing
 * patient. onCreate builds the grid around an empty adapter that shares the event bus and the
 * session. Each onResume asks the presenter's repository for the account's patients and hands the
 * result to presenter.updatePatients. showPatients diffs any list it receives against the
 * adapter's current list and applies only the changes. ButtonHolder and PatientButtonHolder events
 * on the bus are handled by the two @Subscribe methods. Each one starts ProfileEditActivity with a
 * shared-element transition from the holder's button.
 */
package com.velroza.ui.profile.select;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.GridAutofitLayoutManager;
import com.velroza.ui.profile.edit.ProfileEditActivity;
import com.squareup.otto.Subscribe;

import util.Utils;

import app.session.SessionManager;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.cardstack.VerticalSpacingDecoration;
import app.model.holder.ButtonHolder;
import app.model.holder.PatientButtonHolder;
import app.ui.navigation.NavigationItem;
import app.profile.list.PatientAdapter;
import app.profile.list.PatientDiffCallback;
import app.profile.list.ErrorConsumer;
import app.profile.list.PatientListPresenter;
import app.profile.list.PatientListView;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileSelectActivity extends PresenterActivity<PatientListPresenter, PatientListView>
		implements PatientListView {

    @Bind(R.id.act_profile_select_gv_patients)
    public RecyclerView gridPatients;

    @Override
    public void inject(ModuleMarker marker) {
        ((AppComponent) marker).profileSelectInjector.injectMembers(this);
    }

    @Override
    public String getScreenName() {
        return "Profile - Select";
    }

    @Inject
    public SessionManager session;

    public PatientAdapter adapter;

    @Override
    public NavigationItem getNavigationItem() {
        return NavigationItem.PROFILE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set the content view
        setContentView(R.layout.activity_profile_select);
        setTitle(R.string.profile_select_title);

        // Set grid decorations
        int size =
        (int) (getResources().getDimensionPixelSize(R.dimen.fab_size_large) * 1.3);
        GridAutofitLayoutManager gridAutofitLayoutManager
        = new GridAutofitLayoutManager(this, size);
        gridPatients.setLayoutManager(gridAutofitLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_item_spacing);
        gridPatients.addItemDecoration(new VerticalSpacingDecoration(spacing));

        // Set the grid
        List<Patient> patients = new ArrayList<>();
        // Image loads need an attached activity
        Utils.checkNotNull(this,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Getting the request manager for this activity ties the adapter's image loads to the
        // activity lifecycle.
        RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
        adapter = new PatientAdapter(bus, patients, requestManager, session);
        gridPatients.setAdapter(adapter);
    }

    @Subscribe
    public void onNewPatientSelected(ButtonHolder holder) {
        Intent intent = new Intent(ProfileSelectActivity.this, ProfileEditActivity.class);
        // Both flags go to the editor without any patient extra, which marks this as creating a
        // patient from the profile screen.
        intent.putExtra("extra_is_new_patient", true);
        intent.putExtra("extra_is_from_profile", true);
        ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this, holder.button,
                                "profile_transition");
        startActivity(intent, optionsCompat.toBundle());
    }

    @Subscribe
    public void onPatientSelectedToEdit(PatientButtonHolder holder) {
        // Open the profile editor for the selected patient
        Intent intent = new Intent(ProfileSelectActivity.this, ProfileEditActivity.class);
        // Patient must be Parcelable or Serializable for this putExtra call to compile.
        intent.putExtra("extra_patient_to_edit", holder.patient);
        ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this, holder.button,
                                "profile_transition");
        startActivity(intent, optionsCompat.toBundle());
    }

    @Override
    public void onResume() {
        super.onResume();
        PatientListPresenter presenter = this.presenter;
        // Whether the adapter is still empty is passed to getPatients as its second argument, so
        // the first load can be told apart from later refreshes.
        boolean isEmpty = adapter.getItemCount() == 0;
        long accountId = presenter.session.getUser().accountId;
        // Errors go to an ErrorConsumer wrapping the presenter. The Disposable returned by
        // subscribe is not kept, so this request is never cancelled from here.
        presenter.patientRepository.getPatients(accountId, isEmpty).subscribe(
                result -> presenter.updatePatients(result), new ErrorConsumer(presenter),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void showPatients(List<Patient> patients) {
        // Diff against the shown list, then swap it and dispatch the changes
        PatientDiffCallback diffCallback = new PatientDiffCallback(patients, adapter.patients);
        // The new list must be diffed against adapter.patients before that field is replaced,
        // because the callback reads the old list. Move detection is on, so reordered patients
        // animate as moves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
        // The list is swapped before dispatching, so the adapter's count and bindings already
        // match the new data when the change notifications arrive.
        adapter.patients = patients;
        diffResult.dispatchUpdatesTo(adapter);
    }
}
