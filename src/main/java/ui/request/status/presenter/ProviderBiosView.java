/*
 * Receives the bio list from ProviderBiosPresenter after each bio's provider field has been
 * matched.
 */
package ui.request.status.presenter;

import app.ui.PresenterView;
import com.velroza.model.domain.ProviderBio;

import java.util.List;

public interface ProviderBiosView extends PresenterView {
    void showBios(List<ProviderBio> bios);
}
