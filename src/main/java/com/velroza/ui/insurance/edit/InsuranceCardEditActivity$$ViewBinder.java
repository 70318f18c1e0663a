/*
 * Connects the edit screen's layout to its activity: it looks up six views, stores them in the
 * activity's fields, and wires five click handlers for deleting, finishing, and focusing each of
 * the three text rows. Delete and Done call the presenter's data source directly and pass the
 * response to the presenter. Errors go to an error consumer built around the same presenter. Done
 * reads the activity's edited flag and insurance record, so both must be set before it is tapped.
 * Unbind clears the view fields after the superclass unbinds.
 */
package com.velroza.ui.insurance.edit;

import android.view.View;

import com.velroza.R;
import com.velroza.model.domain.Insurance;

import app.insurance.ui.edit.InsuranceCardEditErrorConsumer;
import app.insurance.ui.edit.InsuranceCardEditPresenter;

import io.reactivex.internal.functions.Functions;

public class InsuranceCardEditActivity$$ViewBinder<T extends com.velroza.ui.insurance.edit.InsuranceCardEditActivity> extends com.velroza.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings run first, so inherited views are in place before this screen's own
    // views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks the id, naming the field in its message, so a
    // layout that drops one of these views fails here at bind time.
    view = finder.findRequiredView(source, R.id.act_insurance_edit_et_provider, "field 'etProvider'");
    target.etProvider = finder.castView(view, R.id.act_insurance_edit_et_provider, "field 'etProvider'");
    view = finder.findRequiredView(source, R.id.act_insurance_edit_et_member_id, "field 'etMemberId'");
    target.etMemberId = finder.castView(view, R.id.act_insurance_edit_et_member_id, "field 'etMemberId'");
    view = finder.findRequiredView(source, R.id.act_insurance_edit_et_group_id, "field 'etGroupId'");
    target.etGroupId = finder.castView(view, R.id.act_insurance_edit_et_group_id, "field 'etGroupId'");
    view = finder.findRequiredView(source, R.id.act_insurance_edit_tv_updated, "field 'tvUpdated'");
    target.tvUpdated = finder.castView(view, R.id.act_insurance_edit_tv_updated, "field 'tvUpdated'");
    view = finder.findRequiredView(source, R.id.act_insurance_edit_ll_header, "field 'llHeader'");
    target.llHeader = finder.castView(view, R.id.act_insurance_edit_ll_header, "field 'llHeader'");
    view = finder.findRequiredView(source, R.id.act_insurance_edit_iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.act_insurance_edit_iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.act_insurance_edit_btn_delete, "method 'onDeleteClicked'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not send two delete requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.analyticsTracker.trackInteraction("insurance_details_delete");
        target.hideKeyboard();
        final InsuranceCardEditPresenter presenter = target.presenter;
        Insurance insurance = target.insurance;
        // A successful response goes to onCancelClicked, which leaves through the presenter's
        // cancel path, and a failure goes to the error consumer.
        presenter.dataSource.deleteInsurance(insurance)
            .subscribe(response -> presenter.onCancelClicked(response), new InsuranceCardEditErrorConsumer(presenter));
      }
    });
    view = finder.findRequiredView(source, R.id.act_insurance_edit_btn_done, "method 'onDoneClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.analyticsTracker.trackInteraction("insurance_details_done");
        target.hideKeyboard();
        // The flag becomes true on any text change in the three fields, so a change that is typed
        // and then undone still counts as an edit and sends an update.
        if (target.edited) {
          // The field text is written into the held insurance object before the request, so the
          // object keeps these values even if the update fails.
          target.insurance.companyName = target.etProvider.getText().toString();
          target.insurance.memberId = target.etMemberId.getText().toString();
          target.insurance.groupNumber = target.etGroupId.getText().toString();
          final InsuranceCardEditPresenter presenter = target.presenter;
          Insurance insurance = target.insurance;
          presenter.dataSource.updateInsurance(insurance)
              .subscribe(response -> presenter.onInsuranceBack(response), new InsuranceCardEditErrorConsumer(presenter));
        } else {
          // Nothing changed, so just leave the screen
          target.onBackPressed();
        }
      }
    });
    view = finder.findRequiredView(source, R.id.act_insurance_edit_rl_provider, "method 'onProviderRowClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        // Setting the selection to the text length puts the cursor after the last character, so
        // for an eight-character value it lands at index 8 and typing appends.
        target.etProvider.requestFocus();
        target.etProvider.setSelection(target.etProvider.getText().length());
        target.showKeyboard();
      }
    });
    view = finder.findRequiredView(source, R.id.act_insurance_edit_rl_member, "method 'onMemberRowClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.etMemberId.requestFocus();
        target.etMemberId.setSelection(target.etMemberId.getText().length());
        target.showKeyboard();
      }
    });
    view = finder.findRequiredView(source, R.id.act_insurance_edit_rl_group, "method 'onGroupRowClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.etGroupId.requestFocus();
        target.etGroupId.setSelection(target.etGroupId.getText().length());
        target.showKeyboard();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etProvider = null;
    target.etMemberId = null;
    target.etGroupId = null;
    target.tvUpdated = null;
    target.llHeader = null;
    target.ivLogo = null;
  }
}
