/*
 * Binds the three insurance text fields of the verify screen and wires its continue button. A tap
 * logs the press, then either writes the field text into the activity's insurance object and sends
 * it to the presenter's data source, or, when nothing was edited, just closes the screen. Unbind
 * clears the three field references after the superclass unbinds.
 */
package com.velroza.ui.insurance.verify;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.model.domain.Insurance;
import app.insurance.ui.verify.VerifyInsuranceDetailsErrorConsumer;
import app.insurance.ui.verify.VerifyInsuranceDetailsPresenter;
import com.velroza.ui.BaseActivity$$ViewBinder;

import io.reactivex.internal.functions.Functions;

public class VerifyInsuranceDetailsActivity$$ViewBinder<T extends VerifyInsuranceDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_insurance_details_et_provider, "field 'etProvider'");
    target.etProvider = finder.castView(view, R.id.act_insurance_details_et_provider, "field 'etProvider'");
    view = finder.findRequiredView(source, R.id.act_insurance_details_et_member, "field 'etMemberNumber'");
    target.etMemberNumber = finder.castView(view, R.id.act_insurance_details_et_member, "field 'etMemberNumber'");
    view = finder.findRequiredView(source, R.id.act_insurance_details_et_group, "field 'etGroupNumber'");
    target.etGroupNumber = finder.castView(view, R.id.act_insurance_details_et_group, "field 'etGroupNumber'");
    // The continue button is only looked up to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.act_insurance_details_btn_continue, "method 'onContinueClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.analyticsTracker.trackButtonPress("insurance_verification_save_and_continue");
          // edited is set by the activity's text watchers, so an untouched form finishes without
          // any update call.
          if (target.edited) {
            // The edits overwrite the activity's insurance object in place, so it must be non-null
            // here; that same object is then sent for update.
            target.insurance.memberId = target.etMemberNumber.getText().toString();
            target.insurance.groupNumber = target.etGroupNumber.getText().toString();
            target.insurance.companyName = target.etProvider.getText().toString();
            VerifyInsuranceDetailsPresenter presenter = target.presenter;
            Insurance insurance = target.insurance;
            // Success goes to onInsuranceDone and errors to the presenter's error consumer, while
            // the completion action and subscription callback do nothing; the returned disposable
            // is not kept.
            presenter.dataSource.updateInsurance(insurance).subscribe(result -> presenter.onInsuranceDone(result),
                new VerifyInsuranceDetailsErrorConsumer(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
          } else {
            target.finish();
          }
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etProvider = null;
    target.etMemberNumber = null;
    target.etGroupNumber = null;
  }
}
