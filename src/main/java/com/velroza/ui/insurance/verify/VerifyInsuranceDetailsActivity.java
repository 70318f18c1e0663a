/*
 * Shows an insurance record passed in through the launching intent in three editable fields and
 * notes the first manual change. onCreate fills the fields before attaching watchers, so the
 * prefill does not count as an edit; the edited flag and the insurance object are kept across
 * recreation and are read by the continue handler in the view binder. Back asks the presenter's
 * data source to delete the record instead of simply closing.
 */
package com.velroza.ui.insurance.verify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;

import com.velroza.R;
import app.di.AppComponent;
import app.di.ModuleMarker;
import com.velroza.model.domain.Insurance;
import app.insurance.ui.verify.VerifyInsuranceDetailsErrorConsumer;
import app.insurance.ui.verify.VerifyInsuranceDetailsPresenter;
import app.insurance.ui.verify.VerifyInsuranceDetailsView;
import com.velroza.ui.PresenterActivity;

import icepick.State;

import io.reactivex.internal.functions.Functions;

public class VerifyInsuranceDetailsActivity extends PresenterActivity<VerifyInsuranceDetailsPresenter, VerifyInsuranceDetailsView> implements VerifyInsuranceDetailsView {

    @Bind(R.id.act_insurance_details_et_provider)
    public EditText etProvider;

    @Bind(R.id.act_insurance_details_et_member)
    public EditText etMemberNumber;

    @Bind({ R.id.act_insurance_details_et_group })
    public EditText etGroupNumber;

    /**
     * Turns true on the first text change after the watchers are attached and is never set back to
     * false in this class.
     */
    @State
    public boolean edited;

    @State
    public Insurance insurance;

    @Override
    public String getScreenName() {
        return "Verify Insurance Cards";
    }

    @Override
    public void inject(ModuleMarker moduleMarker) {
        ((AppComponent) moduleMarker).verifyInsuranceInjector.inject(this);
    }

    public final void watchEdits(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag guards the analytics call, so only the first change is logged, not
                // every keystroke.
                if (!edited) {
                    edited = true;
                    analyticsTracker.trackInteraction("insurance_verification_manual_edits");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.enter_from_left,R.anim.exit_to_right);
        VerifyInsuranceDetailsPresenter presenter = this.presenter;
        Insurance insurance = this.insurance;
        // super.onBackPressed is not called; what happens next is left to
        // presenter.onCancelClicked or the error consumer.
        presenter.dataSource.deleteInsurance(insurance).subscribe(result -> presenter.onCancelClicked(result),
                new VerifyInsuranceDetailsErrorConsumer(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_details);
        setTitle(R.string.insurance_detail_title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An extra, when present, replaces any insurance already held; without extras the
            // lines below still read its fields, so insurance must already hold a value.
            insurance = extras.getParcelable("extra_insurance");
        }
        overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
        etProvider.setText(insurance.companyName);
        etMemberNumber.setText(insurance.memberId);
        etGroupNumber.setText(insurance.groupNumber);
        watchEdits(etProvider);
        watchEdits(etMemberNumber);
        watchEdits(etGroupNumber);
    }

}
