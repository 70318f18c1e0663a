/*
 * Supplies fresh RequestCareMapPresenter instances for dependency injection. get pulls the bus,
 * session manager, care request repository, market repository and location tracker from their
 * providers. It passes them to the constructor in that order and then runs the members injector on
 * the result.
 */
package app.request.map;

import dagger.MembersInjector;

import com.velroza.ui.request.map.RequestCareMapPresenter;
import com.squareup.otto.Bus;

import app.data.CareRequestRepository;
import app.data.LocationTracker;
import app.data.MarketRepository;
import app.session.SessionManager;

import javax.inject.Provider;

public final class RequestCareMapPresenterFactory implements Provider {
    public final Provider<Bus> busProvider;
    public final Provider<CareRequestRepository> careRequestRepositoryProvider;
    /**
     * Runs after construction, so the constructor cannot use anything this injector sets.
     */
    public final MembersInjector<RequestCareMapPresenter> membersInjector;
    public final Provider<LocationTracker> locationTrackerProvider;
    public final Provider<MarketRepository> marketRepositoryProvider;
    public final Provider<SessionManager> sessionProvider;

    public RequestCareMapPresenterFactory(MembersInjector<RequestCareMapPresenter> membersInjector, Provider<Bus> busProvider, Provider<SessionManager> sessionProvider, Provider<CareRequestRepository> careRequestRepositoryProvider, Provider<MarketRepository> marketRepositoryProvider, Provider<LocationTracker> locationTrackerProvider) {
        this.membersInjector = membersInjector;
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
        this.careRequestRepositoryProvider = careRequestRepositoryProvider;
        this.marketRepositoryProvider = marketRepositoryProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    /**
     * Each call builds a new presenter and passes it to membersInjector before returning it, so
     * no two callers share a presenter.
     */
    @Override
    public Object get() {
        MembersInjector<RequestCareMapPresenter> injector = this.membersInjector;
        // All five providers are queried on every call. Their scoping decides whether dependencies
        // such as the bus and the repositories are shared between presenters.
        RequestCareMapPresenter requestCareMapPresenter = new RequestCareMapPresenter(this.busProvider.get(), this.sessionProvider.get(), this.careRequestRepositoryProvider.get(), this.marketRepositoryProvider.get(), this.locationTrackerProvider.get());
        injector.injectMembers(requestCareMapPresenter);
        return requestCareMapPresenter;
    }
}
