package app.landing.signup;

import app.data.UserRepository;
import app.analytics.AnalyticsTracker;

import i.a.a;

/**
 * Builds a new SignupPresenter on every call and runs the members injector on it before returning.
 */
public final class SignupPresenterFactory implements a {
    public final g.a<SignupPresenter> membersInjector;
    public final i.a.a<UserRepository> apiService;
    public final i.a.a<AnalyticsTracker> tracker;

    public SignupPresenterFactory(g.a<SignupPresenter> signupPresenterMembersInjector, i.a.a<UserRepository> userRepositoryProvider, i.a.a<AnalyticsTracker> trackerProvider) {
        this.membersInjector = signupPresenterMembersInjector;
        this.apiService = userRepositoryProvider;
        this.tracker = trackerProvider;
    }

    @Override
    public Object get() {
        g.a<SignupPresenter> injector = this.membersInjector;
        // Each provider is read once per call, in constructor order.
        SignupPresenter instance = new SignupPresenter(this.apiService.get(), this.tracker.get());
        injector.a(instance);
        return instance;
    }
}
