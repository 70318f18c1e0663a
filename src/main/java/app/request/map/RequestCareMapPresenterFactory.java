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
    public final Provider<CareRequestRepository> careApiProvider;
    public final MembersInjector<RequestCareMapPresenter> membersInjector;
    public final Provider<LocationTracker> mapOptionsProvider;
    public final Provider<MarketRepository> preferencesProvider;
    public final Provider<SessionManager> sessionProvider;

    /**
     * get() reads the providers in the order bus, session, care repository, market repository,
     * location tracker.
     */
    public RequestCareMapPresenterFactory(MembersInjector<RequestCareMapPresenter> membersInjector, Provider<Bus> busProvider, Provider<SessionManager> sessionProvider, Provider<CareRequestRepository> careApiProvider, Provider<MarketRepository> preferencesProvider, Provider<LocationTracker> mapOptionsProvider) {
        this.membersInjector = membersInjector;
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
        this.careApiProvider = careApiProvider;
        this.preferencesProvider = preferencesProvider;
        this.mapOptionsProvider = mapOptionsProvider;
    }

    /**
     * Each call builds a new presenter and passes it to membersInjector.a before returning it, so
     * no two callers share a presenter.
     */
    @Override
    public Object get() {
        MembersInjector<RequestCareMapPresenter> injector = this.membersInjector;
        RequestCareMapPresenter requestCareMapPresenter = new RequestCareMapPresenter(this.busProvider.get(), this.sessionProvider.get(), this.careApiProvider.get(), this.preferencesProvider.get(), this.mapOptionsProvider.get());
        injector.injectMembers(requestCareMapPresenter);
        return requestCareMapPresenter;
    }
}
