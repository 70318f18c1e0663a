/*
 * Name step of signup: on a next event it validates the first and last name and passes both to the
 * step listener. On creation it turns the terms and privacy phrases in the agreement text into
 * links that open the matching about screens. When the pending user already has both names, it
 * refills the fields and reports the prefill to the signup activity.
 */
package com.velroza.ui.landing.signup.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.NewUser;
import com.velroza.ui.about.AboutActivity;
import com.squareup.otto.Subscribe;

import app.landing.signup.SignupHelper;
import app.landing.signup.step.SignupStepFragment;

public class SignupNameFragment extends SignupStepFragment {
    @Bind({R.id.frag_signup_name_et_first})
    public EditText etFirstName;
    @Bind({R.id.frag_signup_name_et_last})
    public EditText etLastName;
    @Bind({R.id.frag_signup_tv_agreement})
    public TextView tvAgreement;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateStepView(inflater, container, R.layout.fragment_signup_name);
    }

    @Subscribe
    public void onNextClicked(SignupHelper event) {
        // Both fields are checked before deciding, so an empty first name and an empty last name
        // show their errors together rather than one at a time.
        boolean validationPassed = true;
        String firstName = etFirstName.getText().toString();
        // Only emptiness fails here: a single space has length 1 and passes.
        if (firstName.length() < 1) {
            etFirstName.setError(getString(R.string.signup_name_first_name_invalid));
            validationPassed = false;
        }

        String lastName = etLastName.getText().toString();
        if (lastName.length() < 1) {
            etLastName.setError(getString(R.string.signup_name_last_name_invalid));
            validationPassed = false;
        }

        if (validationPassed) {
            getStepListener().onNameEntered(etFirstName.getText().toString(), etLastName.getText().toString());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etFirstName.requestFocus();

        String termsOfService = getString(R.string.signup_name_terms_description);
        SpannableString ss = new SpannableString(termsOfService);
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(AboutActivity.newTermsIntent(getContext()));
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(AboutActivity.newPrivacyPolicyIntent(getContext()));
            }
        };
        // Turn the two phrases in the agreement text into links
        int startIndexOfTerms = termsOfService.indexOf("terms of service");
        int startIndexOfPrivacy = termsOfService.indexOf("privacy policy");
        ss.setSpan(clickableSpanTerms, startIndexOfTerms, startIndexOfTerms + "terms of service".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpanPrivacy, startIndexOfPrivacy, startIndexOfPrivacy + "privacy policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(ss);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the links would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background colour shown behind a link while it is pressed.
        tvAgreement.setHighlightColor(getResources().getColor(R.color.dispatch_orange));

        NewUser pendingUser = getPendingUser();
        // Prefill needs both names; a pending user with only one of them skips prefilling
        // entirely.
        if (pendingUser != null && pendingUser.firstName != null && pendingUser.lastName != null) {
            etFirstName.setText(pendingUser.firstName);
            etLastName.setText(pendingUser.lastName);
            getSignupActivity().onStepPrefilled();
        }
    }
}
