/*
 * Screen contract for code entry. EnterConfirmCodePresenter drives showInvalidCode, showConfirmed
 * and showCodeResent.
 */
package app.request.phone;

import com.velroza.model.domain.care.PhoneNumberConfirmation;
import app.ui.PresenterView;

public interface EnterConfirmCodeView extends PresenterView {

  void showInvalidCode();

  void showConfirmed(PhoneNumberConfirmation result);

  void showCodeResent();

  void showCodeError();

  void showResendSuccess();
}
