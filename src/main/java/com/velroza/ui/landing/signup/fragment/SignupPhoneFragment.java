/*
 * Phone step of signup: the input formats the number as it is typed. On a next event the number is
 * validated, stripped to digits and passed to the step listener, or the field shows an error. The
 * done key runs the same handler. A mobile number stored on the pending user is refilled on
 * creation and reported to the signup activity.
 */
package com.velroza.ui.landing.signup.fragment;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.NewUser;
import com.squareup.otto.Subscribe;

import util.validation.PhoneNumberHelper;

import app.landing.signup.SignupHelper;
import app.landing.signup.step.SignupStepFragment;

public class SignupPhoneFragment extends SignupStepFragment {
    @Bind({R.id.frag_signup_phone_et_phone})
    public EditText etPhone;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateStepView(inflater, container, R.layout.fragment_signup_phone);
    }

    @Subscribe
    public void onNextClicked(SignupHelper event) {
        String phoneNumber = etPhone.getText().toString();
        if (!PhoneNumberHelper.isValidPhoneNumber(phoneNumber)) {
            etPhone.setError(getString(R.string.invalid_phone_number));
        } else {
            // Removes the formatting characters the watcher inserted, so "(555) 123-4567" is
            // passed on as "5551234567".
            String strippedNumber = phoneNumber.replaceAll("[^\\d]", "");
            getStepListener().onPhoneEntered(strippedNumber);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone.requestFocus();
        // The watcher is added before the prefill below, so a stored number set with setText is
        // formatted the same way as typed input.
        etPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPhone.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only done is consumed; other actions keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClicked(new SignupHelper());
                handled = true;
            }
            return handled;
        });

        NewUser pendingUser = getPendingUser();
        if (pendingUser != null && pendingUser.mobileNumber != null) {
            etPhone.setText(pendingUser.mobileNumber);
            getSignupActivity().onStepPrefilled();
        }
    }
}
