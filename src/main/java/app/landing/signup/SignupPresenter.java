package app.landing.signup;

import app.data.UserRepository;
import app.analytics.AnalyticsTracker;
import app.ui.Presenter;

public class SignupPresenter extends Presenter<SignupView> {
    public AnalyticsTracker tracker;
    public UserRepository userRepository;

    public SignupPresenter(UserRepository userRepository, AnalyticsTracker analyticsTracker) {
        super(SignupView.class);
        this.tracker = analyticsTracker;
        this.userRepository = userRepository;
    }

    /**
     * The account_create event is tracked on every call, before the branch, whether the view
     * goes to fingerprint enrollment or moves to the next step.
     */
    public final void submitAccount(Object event) {
        tracker.trackEvent("data", "user", "account_create");
        if (this.view.isFingerprintAvailable()) {
            this.view.goToFingerprintEnrollment();
        } else {
            this.view.goToNextStep();
        }
    }
}
