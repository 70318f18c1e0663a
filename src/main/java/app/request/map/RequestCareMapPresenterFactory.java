package app.request.map;

import com.velroza.ui.request.map.RequestCareMapPresenter;
import com.squareup.otto.Bus;

import app.data.CareRequestRepository;
import app.data.LocationTracker;
import app.data.MarketRepository;
import app.session.SessionManager;

import i.a.a;

public final class RequestCareMapPresenterFactory implements a {
    public final a<Bus> busProvider;
    public final a<CareRequestRepository> careApiProvider;
    public final g.a<RequestCareMapPresenter> membersInjector;
    public final a<LocationTracker> mapOptionsProvider;
    public final a<MarketRepository> preferencesProvider;
    public final a<SessionManager> sessionProvider;

    /**
     * get() reads the providers in the order bus, session, care repository, market repository,
     * location tracker.
     */
    public RequestCareMapPresenterFactory(g.a<RequestCareMapPresenter> membersInjector, a<Bus> busProvider, a<SessionManager> sessionProvider, a<CareRequestRepository> careApiProvider, a<MarketRepository> preferencesProvider, a<LocationTracker> mapOptionsProvider) {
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
        g.a<RequestCareMapPresenter> injector = this.membersInjector;
        RequestCareMapPresenter requestCareMapPresenter = new RequestCareMapPresenter(this.busProvider.get(), this.sessionProvider.get(), this.careApiProvider.get(), this.preferencesProvider.get(), this.mapOptionsProvider.get());
        injector.a(requestCareMapPresenter);
        return requestCareMapPresenter;
    }
}
