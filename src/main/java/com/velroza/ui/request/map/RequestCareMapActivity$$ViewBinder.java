/*
 * Connects the map screen's layout to the activity's fields and click handlers. bind first lets
 * the base binder attach its own views. It then looks up each required view by id, casts it into
 * the matching public field of the target, and for four views installs a click listener that
 * forwards to the target's handler. unbind undoes the field assignments so the activity no longer
 * holds these views.
 */
package com.velroza.ui.request.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

/**
 * The binder writes straight into the target's fields and calls its handlers, so those members
 * must stay non-private. The type bound lets subclasses of RequestCareMapActivity reuse it.
 */
public class RequestCareMapActivity$$ViewBinder<T extends RequestCareMapActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent views are bound before this class's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field or method in that failure message. castView then casts to the declared field type.
    view = finder.findRequiredView(source, R.id.act_home_tv_current_location, "field 'tvCurrentLocation'");
    target.tvCurrentLocation = finder.castView(view, R.id.act_home_tv_current_location, "field 'tvCurrentLocation'");
    view = finder.findRequiredView(source, R.id.act_home_request_care_btn_request, "field 'btnRequestCare' and method 'onRequestCareClicked'");
    target.btnRequestCare = finder.castView(view, R.id.act_home_request_care_btn_request, "field 'btnRequestCare'");
    // The debouncing listener suppresses rapid repeated clicks. It captures the final target, so
    // clicks go to the same instance that was passed to bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestCareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.act_home_search_bar, "field 'searchBarContainer' and method 'onSearchBarClicked'");
    target.searchBarContainer = finder.castView(view, R.id.act_home_search_bar, "field 'searchBarContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view. onSearchBarClicked uses that
        // view as a shared element in its scene transition.
        target.onSearchBarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_home_ll_current_location, "field 'llBtnUseLocation' and method 'onUseLocationClicked'");
    target.llBtnUseLocation = finder.castView(view, R.id.act_home_ll_current_location, "field 'llBtnUseLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseLocationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.act_home_card_cr_status, "field 'cardRequestStatus'");
    target.cardRequestStatus = finder.castView(view, R.id.act_home_card_cr_status, "field 'cardRequestStatus'");
    view = finder.findRequiredView(source, R.id.act_home_tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.act_home_tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.act_home_tv_symptoms, "field 'tvPatientSymptoms'");
    target.tvPatientSymptoms = finder.castView(view, R.id.act_home_tv_symptoms, "field 'tvPatientSymptoms'");
    view = finder.findRequiredView(source, R.id.act_home_tv_address, "field 'tvPatientAddress'");
    target.tvPatientAddress = finder.castView(view, R.id.act_home_tv_address, "field 'tvPatientAddress'");
    view = finder.findRequiredView(source, R.id.act_home_tv_patient_phone, "field 'tvPatientPhone'");
    target.tvPatientPhone = finder.castView(view, R.id.act_home_tv_patient_phone, "field 'tvPatientPhone'");
    view = finder.findRequiredView(source, R.id.act_home_tv_request_status, "field 'tvRequestStatus'");
    target.tvRequestStatus = finder.castView(view, R.id.act_home_tv_request_status, "field 'tvRequestStatus'");
    // This button is looked up only for its click handler, so no field is assigned here and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.act_home_btn_cr_status, "method 'onCareRequestStatusClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCareRequestStatusClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulls every field that bind set. The click listeners stay attached to the views themselves.
    target.tvCurrentLocation = null;
    target.btnRequestCare = null;
    target.searchBarContainer = null;
    target.llBtnUseLocation = null;
    target.cardRequestStatus = null;
    target.tvPatientName = null;
    target.tvPatientSymptoms = null;
    target.tvPatientAddress = null;
    target.tvPatientPhone = null;
    target.tvRequestStatus = null;
  }
}
