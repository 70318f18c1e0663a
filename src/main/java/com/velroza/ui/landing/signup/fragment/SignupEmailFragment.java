/*
 * Email step of signup: it shows the email layout, focuses the input, and on a next event
 * validates the typed address. A valid address goes to the step listener; an invalid one marks the
 * field with an error. The keyboard's done action takes the same path by calling onNextClicked
 * directly with a fresh event.
 */
package com.velroza.ui.landing.signup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.velroza.R;
import com.squareup.otto.Subscribe;

import util.validation.PhoneNumberHelper;

import app.landing.signup.SignupHelper;
import app.landing.signup.step.SignupStepFragment;

public class SignupEmailFragment extends SignupStepFragment {
    @Bind(R.id.frag_signup_email_et_email)
    public EditText etEmail;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateStepView(inflater, container, R.layout.fragment_signup_email);
    }

    @Subscribe
    public void onNextClicked(SignupHelper event) {
        String email = etEmail.getText().toString();
        if (PhoneNumberHelper.isValidEmail(email)) {
            getStepListener().onEmailEntered(email);
        } else {
            etEmail.setError(getContext().getString(R.string.validation_email_invalid));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etEmail.requestFocus();
        etEmail.setOnEditorActionListener((v, actionId, event) -> {
            // Only the done action is consumed; returning false for other actions leaves them to
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClicked(new SignupHelper());
                return true;
            }
            return false;
        });
    }
}
