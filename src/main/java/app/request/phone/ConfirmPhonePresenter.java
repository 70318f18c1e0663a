/*
 * Presenter for the phone-confirmation screen. It holds a CareRequestRepository and, when a
 * send-code response arrives, tells the view the code was sent.
 */
package app.request.phone;

import app.data.CareRequestRepository;
import app.ui.Presenter;

import retrofit2.Response;

public class ConfirmPhonePresenter extends Presenter<ConfirmPhoneView> {

  public CareRequestRepository repository;

  public ConfirmPhonePresenter(CareRequestRepository repository) {
    super(ConfirmPhoneView.class);
    this.repository = repository;
  }

  /**
   * The response is not inspected, so any Response passed in leads to showCodeSent.
   */
  public final void onCodeSent(Response<Void> response) {
    view.showCodeSent();
  }
}
