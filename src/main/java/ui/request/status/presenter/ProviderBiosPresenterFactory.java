/*
 * Builds a new ProviderBiosPresenter on every get(). It resolves the session, schedulers and
 * bio-service providers, calls the constructor with them in that order, and runs the members
 * injector on the result before returning it.
 */
package ui.request.status.presenter;

import dagger.MembersInjector;

import app.data2.TransformerFactory;
import app.session.SessionManager;
import com.velroza.service.ProviderBioService;

import javax.inject.Provider;

public final class ProviderBiosPresenterFactory implements Provider<ProviderBiosPresenter> {
    public final MembersInjector<ProviderBiosPresenter> membersInjector;
    public final Provider<SessionManager> session;
    public final Provider<TransformerFactory> schedulers;
    public final Provider<ProviderBioService> bioService;

    public ProviderBiosPresenterFactory(MembersInjector<ProviderBiosPresenter> membersInjector,
                                        Provider<SessionManager> session,
                                        Provider<TransformerFactory> schedulers,
                                        Provider<ProviderBioService> bioService) {
        super();
        this.membersInjector = membersInjector;
        this.session = session;
        this.schedulers = schedulers;
        this.bioService = bioService;
    }

    @Override
    public final ProviderBiosPresenter get() {
        // Nothing is cached. Repeated calls give separate presenters, which share dependencies
        // only where the providers return the same objects.
        ProviderBiosPresenter instance = new ProviderBiosPresenter(session.get(), schedulers.get(), bioService.get());
        this.membersInjector.injectMembers(instance);
        return instance;
    }
}
