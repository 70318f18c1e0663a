package ui.request.status.presenter;

import app.data2.TransformerFactory;
import app.session.SessionManager;
import com.velroza.service.ProviderBioService;

import i.a.a;

/**
 * Each get() creates a new bios presenter and runs membersInjector on it before returning it.
 */
public final class ProviderBiosPresenterFactory implements a<ProviderBiosPresenter> {
    public final g.a<ProviderBiosPresenter> membersInjector;
    public final a<SessionManager> session;
    public final a<TransformerFactory> schedulers;
    public final a<ProviderBioService> bioService;

    public ProviderBiosPresenterFactory(g.a<ProviderBiosPresenter> membersInjector,
                                        a<SessionManager> session,
                                        a<TransformerFactory> schedulers,
                                        a<ProviderBioService> bioService) {
        super();
        this.membersInjector = membersInjector;
        this.session = session;
        this.schedulers = schedulers;
        this.bioService = bioService;
    }

    @Override
    public final ProviderBiosPresenter get() {
        ProviderBiosPresenter instance = new ProviderBiosPresenter(session.get(), schedulers.get(), bioService.get());
        this.membersInjector.a(instance);
        return instance;
    }
}
