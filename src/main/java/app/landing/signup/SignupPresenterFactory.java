/*
 * Builds a new SignupPresenter on every get call. It takes a UserRepository and an
 * AnalyticsTracker from its providers and passes them to the constructor in that order. It then
 * runs the members injector on the result before returning it.
 */
package app.landing.signup;

import dagger.MembersInjector;

import app.data.UserRepository;
import app.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SignupPresenterFactory implements Provider {
    public final MembersInjector<SignupPresenter> membersInjector;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<AnalyticsTracker> tracker;

    public SignupPresenterFactory(MembersInjector<SignupPresenter> signupPresenterMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<AnalyticsTracker> trackerProvider) {
        this.membersInjector = signupPresenterMembersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.tracker = trackerProvider;
    }

    @Override
    public Object get() {
        SignupPresenter instance = new SignupPresenter(this.userRepositoryProvider.get(), this.tracker.get());
        // Injection follows construction, so the presenter is returned only after both steps.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
