/*
 * Presenter for entering a confirmation code. It turns a confirmation result into an invalid-code
 * or a confirmed message on the view, and reports a resent code when a resend response arrives.
 */
package app.request.phone;

import app.data.CareRequestRepository;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import app.ui.Presenter;

import retrofit2.Response;

public class EnterConfirmCodePresenter extends Presenter<EnterConfirmCodeView> {

  public CareRequestRepository repository;

  public EnterConfirmCodePresenter(CareRequestRepository repository) {
    super(EnterConfirmCodeView.class);
    this.repository = repository;
  }

  public final void onConfirmationResult(PhoneNumberConfirmation result) {
    // A null result is treated like a rejected code, so showConfirmed only receives a non-null
    // result whose confirmed flag is true.
    if (result == null || !result.confirmed) {
      view.showInvalidCode();
    } else {
      view.showConfirmed(result);
    }
  }

  /**
   * The response is not inspected, so any Response passed in leads to showCodeResent.
   */
  public final void onCodeResent(Response<Void> response) {
    view.showCodeResent();
  }
}
