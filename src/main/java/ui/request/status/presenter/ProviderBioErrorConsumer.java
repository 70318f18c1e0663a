package ui.request.status.presenter;

import h.c.n.c_2;

/**
 * Shows provider-bio errors in the bios presenter's view.
 */
public final class ProviderBioErrorConsumer implements c_2 {
    public final ProviderBiosPresenter presenter;

    public ProviderBioErrorConsumer(ProviderBiosPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object p1) {
        // The cast assumes only Throwables ever reach this method.
        this.presenter.view.showError(((Throwable) p1));
    }
}
