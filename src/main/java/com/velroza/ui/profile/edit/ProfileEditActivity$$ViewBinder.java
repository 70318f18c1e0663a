/*
 * Binds ProfileEditActivity's views. bind runs the parent binder first, then looks up each
 * required view by id, casts it to its field's type and stores it on the activity. It also
 * attaches debounced click listeners for the birthday field, picture circle and delete button,
 * plus a focus listener for the birthday. unbind clears the same fourteen fields after the
 * parent's unbind, so any code running afterwards sees null. The description strings name the
 * field and methods for the error raised when a view is missing or has the wrong type.
 */
package com.velroza.ui.profile.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class ProfileEditActivity$$ViewBinder<T extends com.velroza.ui.profile.edit.ProfileEditActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target and finder are final so the anonymous listeners can capture them; target is read when a
   * click happens, not when binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each listener has to be attached right after its
    // own view's lookup, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.act_profile_edit_sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.act_profile_edit_sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_first_name, "field 'etFirstName'");
    target.etFirstName = finder.castView(view, R.id.frag_profile_edit_et_first_name, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_last_name, "field 'etLastName'");
    target.etLastName = finder.castView(view, R.id.frag_profile_edit_et_last_name, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.frag_profile_edit_et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.frag_profile_edit_et_phone, "field 'etPhone'");
    // The birthday field gets both listeners. A tap on the unfocused field first gives it focus
    // and reaches onBirthdayFocused, and later taps reach onBirthdayClicked. The activity's
    // isShowing checks keep a second dialog from opening. For a patient with an ehrId the activity
    // replaces this click listener with its own.
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_birthday, "field 'etBirthday', method 'onBirthdayClicked', and method 'onBirthdayFocused'");
    target.etBirthday = finder.castView(view, R.id.frag_profile_edit_et_birthday, "field 'etBirthday'");
    // DebouncingOnClickListener drops clicks that follow the first one too quickly, so a double
    // tap opens one dialog or one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onBirthdayClicked();
        }
      });
    // Focus changes are not debounced; every gain and loss is passed on with its flag.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          View focusedView, boolean hasFocus
        ) {
          target.onBirthdayFocused(hasFocus);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_profile_edit_sp_gender, "field 'spGender'");
    target.spGender = finder.castView(view, R.id.frag_profile_edit_sp_gender, "field 'spGender'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_pcp, "field 'etPrimaryCarePhysician'");
    target.etPrimaryCarePhysician = finder.castView(view, R.id.frag_profile_edit_et_pcp, "field 'etPrimaryCarePhysician'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_et_pcp_phone, "field 'etPrimaryCarePhysicianPhone'");
    target.etPrimaryCarePhysicianPhone = finder.castView(view, R.id.frag_profile_edit_et_pcp_phone, "field 'etPrimaryCarePhysicianPhone'");
    view = finder.findRequiredView(source, R.id.frag_profile_edit_insurance_widget, "field 'patientInsuranceCardView'");
    target.patientInsuranceCardView = finder.castView(view, R.id.frag_profile_edit_insurance_widget, "field 'patientInsuranceCardView'");
    // A click on the circle starts the picture flow in onProfilePictureClicked: permission check,
    // picker, then crop.
    view = finder.findRequiredView(source, R.id.act_profile_edit_circle, "field 'btnCircle' and method 'onProfilePictureClicked'");
    target.btnCircle = finder.castView(view, R.id.act_profile_edit_circle, "field 'btnCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onProfilePictureClicked();
        }
      }
    );
    // A click on delete only asks for confirmation; the deletion itself runs later, from
    // onDialogButtonClicked.
    view = finder.findRequiredView(source, R.id.act_profile_edit_btn_delete, "field 'btnDelete' and method 'onDeleteProfileClicked'");
    target.btnDelete = finder.castView(view, R.id.act_profile_edit_btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onDeleteProfileClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.frag_profile_edit_sw_fingerprint_auth, "field 'swFingerprintAuth'");
    target.swFingerprintAuth = finder.castView(view, R.id.frag_profile_edit_sw_fingerprint_auth, "field 'swFingerprintAuth'");
    view = finder.findRequiredView(source, R.id.profile_edit_no_edit_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.profile_edit_no_edit_banner, "field 'banner'");
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and keep a reference to the
   * target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.svContainer = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etBirthday = null;
    target.spGender = null;
    target.etPrimaryCarePhysician = null;
    target.etPrimaryCarePhysicianPhone = null;
    target.patientInsuranceCardView = null;
    target.btnCircle = null;
    target.btnDelete = null;
    target.swFingerprintAuth = null;
    target.banner = null;
  }
}
