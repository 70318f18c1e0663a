/*
 * Pairs loaded provider bios with the providers of the session's active care request and gives the
 * result to the view. onBiosLoaded uses neither the schedulers nor the bio service.
 */
package ui.request.status.presenter;

import app.data2.TransformerFactory;
import app.session.SessionManager;
import app.ui.Presenter;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderBio;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.service.ProviderBioService;

import java.util.List;

public class ProviderBiosPresenter extends Presenter<ProviderBiosView> {

    public SessionManager session;

    public TransformerFactory schedulers;

    public ProviderBioService bioService;

    public ProviderBiosPresenter(SessionManager session, TransformerFactory schedulers, ProviderBioService bioService) {
        super(ProviderBiosView.class);
        this.session = session;
        this.schedulers = schedulers;
        this.bioService = bioService;
    }

    /**
     * For each bio, every provider is checked, and bio.provider is set where provider.id ==
     * bio.userId. With several matches the last one wins, and a bio with no match keeps its
     * earlier provider. The bios are modified in place, and the same list goes to showBios.
     */
    public final void onBiosLoaded(List<ProviderBio> bios) {
        CareRequest request = session.getActiveCareRequest();

        List<Provider> providers = request.providers;
        for (ProviderBio bio : bios) {
            for (Provider provider : providers) {
                if (provider.id == bio.userId) {
                    bio.provider = provider;
                }
            }
        }

        view.showBios(bios);
    }
}
