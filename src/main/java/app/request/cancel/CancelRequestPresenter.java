/*
 * Presents the outcome of cancelling a care request through the view inherited from Presenter.
 * Both callbacks only forward to the view, and neither uses careRequestRepository.
 */
package app.request.cancel;

import app.data.CareRequestRepository;
import app.ui.Presenter;

import retrofit2.Response;

/**
 * Receives the answer to archiving the active care request: success closes the screen, a failure
 * is shown.
 */
public class CancelRequestPresenter extends Presenter<CancelRequestView> {
    public CareRequestRepository careRequestRepository;

    public CancelRequestPresenter(CareRequestRepository careRequestRepository) {
        super(CancelRequestView.class);
        this.careRequestRepository = careRequestRepository;
    }

    /**
     * The response is not inspected, so the screen closes for any Response passed in.
     */
    public final void onRequestCancelled(Response<Void> response) {
        view.finish();
    }

    public final void onCancelFailed(Throwable error) {
        view.showError(error);
    }
}
