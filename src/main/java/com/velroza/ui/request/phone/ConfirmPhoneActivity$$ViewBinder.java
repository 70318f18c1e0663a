/*
 * Binds the confirm-phone screen's views to the activity's fields and wires up its click handlers.
 * The confirm button finds the patient from the intent's patient id and builds a confirmation
 * request. The request carries the checked radio channel and the patient's mobile number. It
 * subscribes to the repository so the presenter gets either the sent result or an error action.
 * Either radio button enables confirm, and the edit-phone button opens the phone editor for the
 * same patient. unbind clears the four fields that bind set.
 */
package com.velroza.ui.request.phone;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.PhoneConfirmationMethod;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.ui.BaseActivity$$ViewBinder;
import com.velroza.ui.profile.editphone.EditPhoneActivity;

import app.request.phone.ConfirmPhoneErrorAction;
import app.request.phone.ConfirmPhonePresenter;

import io.reactivex.internal.functions.Functions;

public class ConfirmPhoneActivity$$ViewBinder<T extends ConfirmPhoneActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView raises an error if the layout lacks this id, and the quoted description
        // names the field in that error.
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.act_confirm_phone_tv_phone, "field 'tvPhone'"), R.id.act_confirm_phone_tv_phone, "field 'tvPhone'");
        // One lookup serves two purposes: the same view is stored in btnConfirm and also receives
        // the click listener below.
        View view = (View) finder.findRequiredView(source, R.id.act_confirm_phone_btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
        target.btnConfirm = finder.castView(view, R.id.act_confirm_phone_btn_confirm, "field 'btnConfirm'");
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
        // tap sends at most one confirmation request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A missing extra yields 0. If the session has no patient for the id, the click
                // does nothing.
                long patientId = target.getIntent().getLongExtra("extra_patient_id", 0);
                Patient patient = target.sessionManager.getPatientById(patientId);
                if (patient != null) {
                    // This is null when neither radio button is checked, and then no request is
                    // sent.
                    PhoneConfirmationMethod method = target.getSelectedMethod();
                    if (method != null) {
                        // Ask for a verification code over the selected channel
                        ConfirmPhonePresenter presenter = target.presenter;
                        PhoneNumberConfirmation confirmation = new PhoneNumberConfirmation();
                        confirmation.method = method;
                        confirmation.phoneNumber = patient.mobileNumber;
                        // The four-argument subscribe passes each result to onCodeSent and errors
                        // to the error action, and ignores completion and the subscription.
                        presenter.repository.requestPhoneConfirmation(confirmation)
                                .subscribe(result -> presenter.onCodeSent(result),
                                        new ConfirmPhoneErrorAction(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    }
                }
            }
        });
        view = (View)finder.findRequiredView(source, R.id.act_confirm_phone_rb_text, "field 'rbText' and method 'onRbClicked'");
        target.rbText = (RadioButton) finder.castView(view, R.id.act_confirm_phone_rb_text, "field 'rbText'");
        // Checking a channel is what enables confirm. Nothing in this binder disables it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm.setEnabled(true);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.act_confirm_phone_rb_call, "field 'rbCall' and method 'onRbClicked'");
        target.rbCall = finder.castView(view, R.id.act_confirm_phone_rb_call, "field 'rbCall'");
        // The call option enables confirm in the same way as the text option.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm.setEnabled(true);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.act_confirm_phone_btn_edit_phone, "method 'onEditPhoneClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The patient id is forwarded so the editor changes the same patient whose number
                // this screen shows.
                long patientId = target.getIntent().getLongExtra("extra_patient_id", 0);
                Intent intent = new Intent(target, EditPhoneActivity.class);
                intent.putExtra("extra_patient_id", patientId);
                target.startActivity(intent);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base class unbinds first. The fields are then nulled so the activity holds no views
        // after unbinding.
        super.unbind(target);
        target.tvPhone = null;
        target.btnConfirm = null;
        target.rbText = null;
        target.rbCall = null;
    }
}
