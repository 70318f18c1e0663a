/*
 * Binds the code-entry screen's prompt, PIN field and next button, and wires up next and resend.
 * Next delegates to the activity's onNextClicked. Resend rebuilds a confirmation request from the
 * intent's channel ordinal and patient id, this time without a code. It subscribes so the
 * presenter receives onCodeResent on success or the error action otherwise. unbind clears the
 * three fields that bind set.
 */
package com.velroza.ui.request.phone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.PhoneConfirmationMethod;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.ui.BaseActivity$$ViewBinder;

import app.request.phone.EnterConfirmCodeErrorAction;
import app.request.phone.EnterConfirmCodePresenter;

import io.reactivex.internal.functions.Functions;

public class EnterConfirmCodeActivity$$ViewBinder<T extends EnterConfirmCodeActivity> extends BaseActivity$$ViewBinder<T> {

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      super.bind(finder, target, source);
      // Each required view is looked up and cast to the field's type. A missing id raises an error
      // that names the field.
      target.tvPrompt = (TextView) finder.castView((View) finder
                                             .findRequiredView(source, R.id.act_enter_confirm_code_tv_prompt, "field 'tvPrompt'"), R
                                                                                                                                          .id.act_enter_confirm_code_tv_prompt, "field 'tvPrompt'");
      target.peetCode = (PinEntryEditText) finder
                                              .castView((View) finder.findRequiredView(source, R.id.act_enter_confirm_code_peet_code, "field \'peetCode\'"), R.id.act_enter_confirm_code_peet_code, "field \'peetCode\'");
      View view = (View) finder.findRequiredView(source, R.id.act_enter_confirm_code_btn_next, "field \'btnNext\' and method \'onNextClicked\'");
      target.btnNext = finder.<Button>castView(view, R.id.act_enter_confirm_code_btn_next, "field \'btnNext\'");
      view.setOnClickListener(new DebouncingOnClickListener() {

         @Override
         public void doClick(View p0) {
            // Delegating means the button and the keyboard's send action share one submit path in
            // the activity.
            target.onNextClicked();
         }
      });
      ((View) finder.findRequiredView(source, R.id.act_enter_confirm_code_btn_resend, "method \'onResendClicked\'"))
         .setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
               // The ordinal was written by the confirm-phone screen. A missing extra gives 0, the
               // first constant. The value must be a valid index into values(), or the array
               // lookup throws.
               int channelIdx = target.getIntent().getIntExtra("verify_channel", 0);
               PhoneConfirmationMethod verifyChannel = PhoneConfirmationMethod.values()[channelIdx];
               long patientId = target.getIntent().getLongExtra("extra_patient_id", 0);
               Patient patient = target.sessionManager.getPatientById(patientId);
               // An unknown patient id makes the resend tap do nothing.
               if (patient != null) {
                  // Request a new code over the same channel
                  EnterConfirmCodePresenter presenter = target.presenter;
                  PhoneNumberConfirmation confirmation = new PhoneNumberConfirmation();
                  confirmation.method = verifyChannel;
                  confirmation.phoneNumber = patient.mobileNumber;
                  // No code is set on this request, so it asks for a fresh code over the same
                  // channel that was used before.
                  presenter.repository.requestPhoneConfirmation(confirmation)
                     .subscribe(result -> presenter.onCodeResent(result),
                        new EnterConfirmCodeErrorAction(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
               }
            }
         });
   }

   @Override
   public void unbind(T target) {
      super.unbind(target);
      target.tvPrompt = null;
      target.peetCode = null;
      // Only the three bound fields are cleared. The resend button was never stored in a field.
      target.btnNext = null;
   }
}
