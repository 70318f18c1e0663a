/*
 * Shows one insurance record passed in the launching intent and lets the user edit its provider,
 * member id and group number. onCreate fills three text fields from the record and then attaches
 * watchers that set the edited flag on any later change. The bound Done and Delete handlers read
 * that flag and the record. The header colour and logo come from the carrier matched to the
 * company name, and slide transitions run on entry and on exit.
 */
package com.velroza.ui.insurance.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.R;
import app.di.AppComponent;
import app.di.ModuleMarker;
import com.velroza.model.domain.Insurance;
import com.velroza.ui.PresenterActivity;
import app.insurance.ui.InsuranceCarrier;
import app.insurance.ui.edit.InsuranceCardEditPresenter;
import app.insurance.ui.edit.InsuranceCardEditView;

import icepick.State;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class InsuranceCardEditActivity
        extends PresenterActivity<InsuranceCardEditPresenter, InsuranceCardEditView>
        implements InsuranceCardEditView {

    @Bind(R.id.act_insurance_edit_et_provider)
    public EditText etProvider;

    @Bind(R.id.act_insurance_edit_et_member_id)
    public EditText etMemberId;

    @Bind(R.id.act_insurance_edit_et_group_id)
    public EditText etGroupId;

    @Bind(R.id.act_insurance_edit_tv_updated)
    public TextView tvUpdated;

    @Bind(R.id.act_insurance_edit_ll_header)
    public LinearLayout llHeader;

    @Bind(R.id.act_insurance_edit_iv_logo)
    public ImageView ivLogo;

    /**
     * The record being edited; Done copies the field text into this same object before sending it.
     */
    @State
    public Insurance insurance;

    /**
     * True once any watched field changes; nothing in this class sets it back to false.
     */
    @State
    public boolean edited;

    @Override
    public void inject(ModuleMarker marker) {
        ((AppComponent) marker).insuranceCardEditActivityMembersInjector.injectMembers(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_edit_card);
        setTitle(R.string.insurance_card_edit_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist, this replaces any current value, and sets null if the key is
            // absent, which the next check then rejects.
            insurance = extras.getParcelable("extra_insurance");
        }

        if (insurance == null) {
            throw new IllegalStateException("insurance is required");
        }

        // Without an update time the label keeps its layout text; with one, the prefix string is
        // followed by a two-digit month, a two-digit day and a four-digit year, separated by
        // slashes.
        if (insurance.updatedAt != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String updated = getString(R.string.insurance_card_edit_updated_prefix) +
                    sdf.format(insurance.updatedAt);
            tvUpdated.setText(updated);
        }

        etProvider.setText(insurance.companyName);
        etMemberId.setText(insurance.memberId);
        etGroupId.setText(insurance.groupNumber);

        // Watchers are attached only after the fields are filled, so loading the record's own
        // values does not mark the screen as edited.
        watchForEdits(etProvider);
        watchForEdits(etMemberId);
        watchForEdits(etGroupId);

        InsuranceCarrier carrier = InsuranceCarrier.fromName(insurance.companyName);
        llHeader.setBackgroundColor(llHeader.getResources().getColor(carrier.colorRes));
        ivLogo.setImageResource(carrier.iconRes);

        int enterAnimId = R.anim.enter_from_right;
        int exitAnimId = R.anim.exit_to_left;
        overridePendingTransition(enterAnimId, exitAnimId);
    }

    public final void watchForEdits(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for insertions, deletions and replacements alike.
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Reverses the opening slide, so the screen leaves to the right.
        int enterAnimId = R.anim.enter_from_left;
        int exitAnimId = R.anim.exit_to_right;
        overridePendingTransition(enterAnimId, exitAnimId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Runs for every selected menu item, not only the up button, before the superclass handles
        // it.
        int enterAnimId = R.anim.enter_from_left;
        int exitAnimId = R.anim.exit_to_right;
        overridePendingTransition(enterAnimId, exitAnimId);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "Edit Insurance Card";
    }
}
