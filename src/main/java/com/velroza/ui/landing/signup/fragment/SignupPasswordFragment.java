/*
 * Password step of signup: on a next event it checks the entered password against the strength
 * rule. A passing password goes to the step listener; otherwise the field shows one of two errors.
 * The done key triggers the same check. A password the pending user already holds is refilled on
 * creation and reported to the signup activity.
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
import com.velroza.model.domain.NewUser;
import com.squareup.otto.Subscribe;

import app.landing.signup.SignupHelper;
import app.landing.signup.step.SignupStepFragment;

public class SignupPasswordFragment extends SignupStepFragment {
    @Bind({R.id.frag_signup_password_et_password})
    public EditText etPassword;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateStepView(inflater, container, R.layout.fragment_signup_password);
    }

    @Subscribe
    public void onNextClicked(SignupHelper event) {

        String password = etPassword.getText().toString();
        // An empty field gets the invalid-password message; only non-empty input reaches the
        // strength check.
        if (password.length() > 0) {
            // At least 8 characters with a digit, a symbol, an upper-case and a lower-case letter
            if (password.matches("\\A(?=^.{8,}$)(?=.*\\d)(?=.*[!\"#$%&'()*+,-./:;<=>?@[\\\\]^_`{|}~]+)(?![.\\n])(?=.*[A-Z])(?=.*[a-z]).*$\\Z")) {
                // For example "Password1" has upper case, lower case and a digit but no symbol, so
                // it falls to the minimum-characters error.
                getStepListener().onPasswordEntered(password);
            } else {
                etPassword.setError(getString(R.string.validation_password_minmum_characters));
            }
        } else {
            etPassword.setError(getString(R.string.validation_password_invalid));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPassword.requestFocus();
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only done is consumed; other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClicked(new SignupHelper());
                handled = true;
            }
            return handled;
        });

        NewUser pendingUser = getPendingUser();
        if (pendingUser != null && pendingUser.password != null) {
            etPassword.setText(pendingUser.password);
            getSignupActivity().onStepPrefilled();
        }
    }
}
