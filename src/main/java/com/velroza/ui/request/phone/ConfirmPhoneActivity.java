/*
 * Shows the screen where the user picks SMS or a voice call to receive a verification code for the
 * patient named by the "extra_patient_id" intent extra. onResume shows that patient's mobile
 * number, normalized and formatted with US rules. When the code is reported sent, the code-entry
 * screen starts for a result, carrying the patient id and the chosen channel. A successful result
 * is passed back, with its verification id, to this screen's caller, and this screen then
 * finishes.
 */
package com.velroza.ui.request.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.R;
import app.di.AppComponent;
import app.di.ModuleMarker;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.PhoneConfirmationMethod;
import com.velroza.ui.PresenterActivity;

import app.request.phone.ConfirmPhonePresenter;
import app.request.phone.ConfirmPhoneView;

import util.Utils;

import java.util.Locale;

public class ConfirmPhoneActivity extends PresenterActivity<ConfirmPhonePresenter, ConfirmPhoneView>
        implements ConfirmPhoneView {

    /**
     * The fields are public so the generated view binder can assign them. They are null before
     * bind and after unbind.
     */
    @Bind(R.id.act_confirm_phone_tv_phone) public TextView tvPhone;

    @Bind(R.id.act_confirm_phone_btn_confirm) public Button btnConfirm;

    @Bind(R.id.act_confirm_phone_rb_text) public RadioButton rbText;

    @Bind(R.id.act_confirm_phone_rb_call) public RadioButton rbCall;

    /**
     * Text is checked before call. When neither is checked the result is null, which the confirm
     * handler treats as "send nothing".
     */
    public final PhoneConfirmationMethod getSelectedMethod() {
        if (rbText.isChecked()) {
            return PhoneConfirmationMethod.SMS;
        } else if (rbCall.isChecked()) {
            return PhoneConfirmationMethod.CALL;
        } else {
            return null;
        }
    }

    @Override
    public void navigateToEnterCode() {
        long patientId = getIntent().getLongExtra("extra_patient_id", 0);
        Intent intent = new Intent(this, EnterConfirmCodeActivity.class);
        intent.putExtra("extra_patient_id", patientId);
        PhoneConfirmationMethod method = getSelectedMethod();
        // The channel travels as its enum ordinal, which the code-entry screen turns back into a
        // constant with values()[ordinal]. Reordering the enum constants therefore changes which
        // channel an index means. With no selection, 0 is sent, which maps to the first constant.
        intent.putExtra("verify_channel", method != null ? method.ordinal() : 0);
        // Request code 101 is the value onActivityResult matches to recognise the code-entry
        // result.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open so the user can
        // choose a channel again.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The id is copied unchanged from the code-entry screen's result to this screen's own
            // result.
            String twilioId = data.getStringExtra("EXTRA_VERIFY_TWILIO_ID");
            Intent result = new Intent();
            result.putExtra("EXTRA_VERIFY_TWILIO_ID", twilioId);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-up animation is applied before the content is set.
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        setContentView(R.layout.activity_confirm_phone);
        setTitle(R.string.act_confirm_phone);
    }

    @Override
    public String getScreenName() {
        return "Confirm Phone";
    }

    @Override
    public void inject(ModuleMarker component) {
        ((AppComponent) component).confirmPhoneInjector.injectMembers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The number is refreshed here rather than in onCreate, so a number changed on the
        // edit-phone screen shows when the user returns.
        long patientId = getIntent().getLongExtra("extra_patient_id", 0);
        Patient patient = sessionManager.getPatientById(patientId);
        if (patient != null) {
            String phone = Utils.normalizePhoneNumber(patient.mobileNumber);
            // The normalized number is formatted with the "US" country code, so numbers are laid
            // out in the US style.
            String phoneFormatted = PhoneNumberUtils.formatNumber(phone, Locale.US.getCountry());
            tvPhone.setText(phoneFormatted);
        }
    }

    /**
     * The code is on its way: go on to entering it.
     */
    @Override
    public void showCodeSent() {
        navigateToEnterCode();
    }
}
