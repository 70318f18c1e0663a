/*
 * Runs the screen where the user types the four-digit code sent to the patient's phone and submits
 * it for verification. The channel ordinal and patient id come from intent extras set by the
 * confirm-phone screen. onNextClicked sends the channel, mobile number and typed code through the
 * care service, on the repository's scheduler. showConfirmed, showInvalidCode and showCodeResent
 * handle the outcomes. On confirmation the returned id goes back as RESULT_OK; on an invalid code
 * the field is cleared and flagged until four digits are entered again.
 */
package com.velroza.ui.request.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.velroza.R;
import app.data.CareRequestRepository;
import app.di.AppComponent;
import app.di.ModuleMarker;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.PhoneConfirmationMethod;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.model.domain.care.PhoneNumberConfirmationRequestWrapper;
import com.velroza.ui.PresenterActivity;

import app.request.phone.EnterConfirmCodeErrorAction;
import app.request.phone.EnterConfirmCodePresenter;
import app.request.phone.EnterConfirmCodeView;

import util.Utils;

import io.reactivex.internal.functions.Functions;

import java.util.Locale;

public class EnterConfirmCodeActivity
        extends PresenterActivity<EnterConfirmCodePresenter, EnterConfirmCodeView>
        implements EnterConfirmCodeView {

    @Bind(R.id.act_enter_confirm_code_tv_prompt) public TextView tvPrompt;

    @Bind(R.id.act_enter_confirm_code_peet_code) public PinEntryEditText peetCode;

    @Bind(R.id.act_enter_confirm_code_btn_next) public Button btnNext;

    @OnClick(R.id.act_enter_confirm_code_btn_next)
    public void onNextClicked() {
        // A missing extra yields 0, the first constant. The ordinal must be within values(), or
        // the lookup throws.
        int channelIdx = getIntent().getIntExtra("verify_channel", 0);
        PhoneConfirmationMethod verifyChannel =
                PhoneConfirmationMethod.values()[channelIdx];
        long patientId = getIntent().getLongExtra("extra_patient_id", 0);
        Patient patient = sessionManager.getPatientById(patientId);
        // An unknown patient id means nothing is submitted.
        if (patient != null) {
            EnterConfirmCodePresenter presenter = this.presenter;
            PhoneNumberConfirmation confirmation = new PhoneNumberConfirmation();
            confirmation.method = verifyChannel;
            confirmation.phoneNumber = patient.mobileNumber;
            // The typed text is sent as is. Both submit paths run only while next is enabled,
            // which requires a four-character PIN.
            confirmation.code = peetCode.getText().toString();
            CareRequestRepository repository = presenter.repository;
            // Unlike resend, this calls the care service directly and applies the repository's
            // scheduler transformer before subscribing. Each emitted result is cast to
            // PhoneNumberConfirmation before it reaches the presenter.
            repository.careService.confirmPhoneVerifyCode(new PhoneNumberConfirmationRequestWrapper(confirmation))
                    .compose(repository.scheduler.transformer())
                    .subscribe(result -> presenter.onConfirmationResult((PhoneNumberConfirmation) result),
                            new EnterConfirmCodeErrorAction(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public void showResendSuccess() {
        Toast.makeText(EnterConfirmCodeActivity.this, R.string.confirm_code_resend_success,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConfirmed(PhoneNumberConfirmation confirmation) {
        Intent intent = new Intent();
        // The verification id from the server's confirmation becomes this screen's result. The
        // confirm-phone screen then forwards it to its own caller.
        intent.putExtra("EXTRA_VERIFY_TWILIO_ID", confirmation.twilioId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCodeError() {
        // The field is cleared and flagged, and next is disabled. The user must then enter a new
        // full PIN, which re-enables next through the entered listener, before anything is
        // resubmitted.
        peetCode.setText("");
        peetCode.setError(true);
        btnNext.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        setContentView(R.layout.activity_enter_confirm_code);
        setTitle(R.string.act_enter_confirm_code);
        // Confirmation codes are four digits long
        peetCode.setOnPinEnteredListener(pin -> btnNext.setEnabled(pin.length() == 4));
        peetCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
                // The keyboard's send action submits only if next is enabled, and it is consumed
                // either way. Other actions return false so their default handling still runs.
                if (action == EditorInfo.IME_ACTION_SEND) {
                    if (btnNext.isEnabled()) {
                        onNextClicked();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public String getScreenName() {
        return "Enter Confirm Code";
    }

    @Override
    public void inject(ModuleMarker component) {
        ((AppComponent) component).enterConfirmCodeInjector.injectMembers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is rebuilt on each resume, with the normalized and US-formatted number
        // substituted into the string resource.
        long patientId = getIntent().getLongExtra("extra_patient_id", 0);
        Patient patient = sessionManager.getPatientById(patientId);
        if (patient != null) {
            String phone = Utils.normalizePhoneNumber(patient.mobileNumber);
            String phoneFormatted = PhoneNumberUtils.formatNumber(phone, Locale.US.getCountry());
            String prompt = getResources().getString(R.string.enter_confirm_code_prompt, phoneFormatted);
            tvPrompt.setText(prompt);
        }
    }

    @Override
    public void showInvalidCode() {
        // An invalid code gets the same clearing and flagging as any other code error.
        showCodeError();
    }

    @Override
    public void showCodeResent() {
        // A successful resend only shows a short toast. The field and the button state are left
        // unchanged.
        showResendSuccess();
    }
}
