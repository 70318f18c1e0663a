/*
 * Forwards a provider-bio failure to the view of ProviderBiosPresenter via showError, after
 * casting the raw argument to Throwable.
 */
package ui.request.status.presenter;

import io.reactivex.functions.Consumer;

public final class ProviderBioErrorConsumer implements Consumer {
    public final ProviderBiosPresenter presenter;

    public ProviderBioErrorConsumer(ProviderBiosPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object p1) {
        this.presenter.view.showError(((Throwable) p1));
    }
}
