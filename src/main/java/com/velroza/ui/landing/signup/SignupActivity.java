/*
 * Runs a signup in steps that fill one NewUser across fragments shown in order: email, password,
 * phone, then name. Each step callback stores its answer in newUser and swaps in the next
 * fragment. The name step registers the object, stores the returned credentials, fetches the
 * account and passes only the last value to presenter.submitAccount on the main thread, with
 * errors going to a SignupErrorHandler. newUser is created only on a fresh start and otherwise
 * comes back from saved state. The shared next button reads finish on the name step and goes back
 * to next when the user presses Back.
 */
package com.velroza.ui.landing.signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.NewUser;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.landing.signup.fragment.SignupEmailFragment;
import com.velroza.ui.landing.signup.fragment.SignupNameFragment;
import com.velroza.ui.landing.signup.fragment.SignupPasswordFragment;
import com.velroza.ui.landing.signup.fragment.SignupPhoneFragment;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.velroza.ui.verification.EnrollTouchIdActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.UserRepository;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.fingerprint.FingerprintStorage;
import app.landing.signup.PendingUserProvider;
import app.landing.signup.SignupErrorHandler;
import app.landing.signup.SignupPresenter;
import app.landing.signup.SignupStepListener;
import app.landing.signup.SignupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import icepick.State;

public class SignupActivity extends PresenterActivity<SignupPresenter, SignupView>
        implements SignupStepListener, PendingUserProvider, SignupView {
    /**
     * Its clicks post NextClickedEvent on the bus; this class changes only its label.
     */
    @Bind(R.id.act_signup_btn_next) public Button btnNext;
    @State public NewUser newUser;

    @Override public void inject(ModuleMarker appComponent) {
        ((AppComponent) appComponent).signupInjector.inject(this);
    }

    @Override public void onPhoneEntered(String mobileNumber) {
        // Phone is the step before the last, so the button switches to finish for the name step.
        newUser.mobileNumber = mobileNumber;
        btnNext.setText(R.string.signup_btn_finish);
        replaceFragment(R.id.act_signup_fragment_container, "SignupNameFragment",
                new SignupNameFragment());
    }

    @Override public void onNameEntered(String firstName, String lastName) {
        newUser.firstName = firstName;
        newUser.lastName = lastName;
        // The keyboard is hidden before the request so it does not cover the result or an error.
        hideKeyboard();
        SignupPresenter presenter = this.presenter;
        UserRepository userRepository = presenter.userRepository;
        // register sends the same newUser the earlier steps filled, so it holds the email,
        // password and phone entered before.
        Observable<UserAuthCredentials> signUp = userRepository.authService.register(newUser);
        // Credentials are stored before the account fetch, since concat subscribes to fetchAccount
        // only after register completes.
        Consumer<UserAuthCredentials> saveCredentials = userRepository.preferences::mergeAuthCredentials;
        // The empty consumer and action fill the four-argument subscribe; takeLast(1) already
        // hands the single result to submitAccount.
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // The account, loaded after the credentials, reaches the presenter once, on the main thread
        Observable.concat(signUp.doOnNext(saveCredentials)
                        .compose(userRepository.scheduler.transformer()), userRepository.fetchAccount(true))
                .takeLast(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenter.submitAccount(result), new SignupErrorHandler(presenter),
                        emptyAction, emptyConsumer);
    }

    @Override public void onEmailEntered(String email) {
        // Email is the first step; the password step comes next.
        newUser.email = email;
        replaceFragment(R.id.act_signup_fragment_container, "SignupPasswordFragment",
                new SignupPasswordFragment());
    }

    @Override public void onPasswordEntered(String password) {
        // Password leads to the phone step, which is the step that sets the finish label.
        newUser.password = password;
        replaceFragment(R.id.act_signup_fragment_container, "SignupPhoneFragment",
                new SignupPhoneFragment());
    }

    @Override public void goToNextStep() {
        Intent intent = new Intent(this, RequestCareMapActivity.class);
        // Clearing the task means Back from the map cannot land on signup.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A step shown again with its stored answer, after Back or a recreation. The answer is already
     * in newUser, so nothing else changes.
     */
    public void onStepPrefilled() {
    }

    @Override public NewUser getPendingUser() {
        // Returns the same instance the steps fill, so callers see and change the live object.
        return newUser;
    }

    @Override public void goToFingerprintEnrollment() {
        startActivity(new Intent(this, EnrollTouchIdActivity.class));
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Back leaves the name step at most once per press, so resetting to next undoes the finish
        // label set when the phone was entered.
        btnNext.setText(R.string.signup_btn_next);
    }

    @Override public String getScreenName() {
        return "SignUp Screen";
    }

    @Override public int getStatusBarColor() {
        return R.color.status_bar_loading_dark;
    }

    @Override public int getToolbarColor() {
        return R.color.toolbar_color_dark;
    }

    /**
     * Signup never suppresses fingerprint.
     */
    @Override public boolean isFingerprintSuppressed() {
        return false;
    }

    @Override public boolean isFingerprintAvailable() {
        return FingerprintStorage.isFingerprintAvailable(this);
    }

    @Override public boolean hasSeenFingerprintEnrollment() {
        // Always false, so signup treats enrollment as never seen.
        return false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // A saved Bundle means newUser comes from saved state, so only a fresh start creates it
        // and adds the first step.
        if (savedInstanceState == null) {
            newUser = new NewUser();
            FragmentManager fm = getSupportFragmentManager();
            // The tag check keeps a second email fragment from being added when one is already
            // attached.
            if (fm.findFragmentByTag("SignupEmailFragment") == null) {
                SignupEmailFragment fragment = new SignupEmailFragment();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.act_signup_fragment_container, fragment, "SignupEmailFragment");
                transaction.commit();
            }
        }
    }
}
