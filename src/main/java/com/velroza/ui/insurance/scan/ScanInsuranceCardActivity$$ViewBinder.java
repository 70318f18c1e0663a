/*
 * Binds the scan screen's front and back card image views to the activity and forwards taps on the
 * front, back and continue controls to the activity's matching methods. Each lookup throws if the
 * layout lacks the id. Unbind clears the two image fields after the superclass unbinds.
 */
package com.velroza.ui.insurance.scan;

import android.view.View;

import com.velroza.R;

public class ScanInsuranceCardActivity$$ViewBinder<T extends com.velroza.ui.insurance.scan.ScanInsuranceCardActivity> extends com.velroza.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_scan_insurance_iv_card_front, "field 'ivCardFront'");
    target.ivCardFront = finder.castView(view, R.id.act_scan_insurance_iv_card_front, "field 'ivCardFront'");
    view = finder.findRequiredView(source, R.id.act_scan_insurance_iv_card_back, "field 'ivCardBack'");
    target.ivCardBack = finder.castView(view, R.id.act_scan_insurance_iv_card_back, "field 'ivCardBack'");
    view = finder.findRequiredView(source, R.id.act_scan_insurance_container_front_btn, "method 'onFrontScanSelected'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so one quick double tap opens a single camera screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onFrontScanSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.act_scan_insurance_container_back_btn, "method 'onBackScanSelected'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onBackScanSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.act_scan_insurance_btn_continue, "method 'onContinueClicked'");
    // The same debouncing keeps a quick double tap from starting two uploads.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onContinueClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivCardFront = null;
    target.ivCardBack = null;
  }
}
