/*
 * Binds the new care request form: three text views, the complaint EditText and three buttons.
 * Dispatch logs the tap and requires a non-empty complaint. If the patient from "extra_patient_id"
 * is known, it starts ConfirmPhoneActivity for result with request code 101, and the activity's
 * onActivityResult handles that code. The location and phone buttons open their editors with the
 * current address or the patient id. unbind clears the four view fields.
 */
package com.velroza.ui.request.create;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.ui.BaseActivity$$ViewBinder;
import com.velroza.ui.profile.editphone.EditPhoneActivity;
import com.velroza.ui.request.address.EditRequestAddressActivity;
import com.velroza.ui.request.phone.ConfirmPhoneActivity;

public class RequestCareNewRequestActivity$$ViewBinder<T extends RequestCareNewRequestActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.tvPhone = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_care_tv_phone, "field 'tvPhone'"), R.id.act_request_care_tv_phone, "field 'tvPhone'");
        target.tvLocation = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_care_tv_location, "field 'tvLocation'"), R.id.act_request_care_tv_location, "field 'tvLocation'");
        target.tvCity = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_care_tv_city, "field 'tvCity'"), R.id.act_request_care_tv_city, "field 'tvCity'");
        target.etChiefComplaint = (EditText) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_care_et_chief_complaint, "field 'etChiefComplaint'"), R.id.act_request_care_et_chief_complaint, "field 'etChiefComplaint'");

        View view = finder.findRequiredView(source, R.id.act_request_care_btn_dispatch_provider, "method 'onDispatchClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
              RequestCareNewRequestActivity activity = target;

              activity.analyticsTracker.trackInteraction("dispatch_provider");

              // Only a zero-length complaint is rejected; text made of spaces counts as filled.
              // The error shows on the field and nothing else happens.
              if(activity.etChiefComplaint.getText().toString().length() == 0) {
                  activity.etChiefComplaint.setError(activity.getString(R.string.validation_field_required));
              } else {
                  // A missing extra gives id 0, which is passed to the session lookup like any
                  // other id.
                  long patientId = activity.getIntent().getLongExtra("extra_patient_id", 0);
                  Patient patient = activity.sessionManager.getPatientById(patientId);
                  // An unknown patient makes the tap do nothing, with no message to the user.
                  if (patient != null) {
                      Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
                      intent.putExtra("extra_patient_id", patientId);
                      // The request code 101 must match the check in
                      // RequestCareNewRequestActivity.onActivityResult, or the confirmed phone
                      // result is ignored and no request is created.
                      activity.startActivityForResult(intent, 101);
                  }
              }
          }
        });

        view = finder.findRequiredView(source, R.id.act_request_care_btn_edit_location, "method 'onEditLocationClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            RequestCareNewRequestActivity activity = target;
            Intent intent = new Intent(activity, EditRequestAddressActivity.class);
            // The editor gets the session's current address as its starting value under the key
            // "default_address". Changes reach this form through onResume, not through a result.
            intent.putExtra("default_address", activity.sessionManager.getCurrentAddress());
            activity.startActivity(intent);
          }
        });

        view = finder.findRequiredView(source, R.id.act_request_care_btn_edit_phone, "method 'onEditPhoneClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
              RequestCareNewRequestActivity activity = target;
              // Unlike dispatch, this handler does not check that the patient exists before
              // opening the phone editor.
              long patientId = activity.getIntent().getLongExtra("extra_patient_id", 0);
              Intent intent = new Intent(activity, EditPhoneActivity.class);
              intent.putExtra("extra_patient_id", patientId);
              activity.startActivity(intent);
          }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvPhone = null;
        target.tvLocation = null;
        target.tvCity = null;
        target.etChiefComplaint = null;
    }
}
