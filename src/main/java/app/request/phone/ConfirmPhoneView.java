/*
 * Screen contract. ConfirmPhonePresenter calls showCodeSent after a code response.
 */
package app.request.phone;

import app.ui.PresenterView;

public interface ConfirmPhoneView extends PresenterView {

  void showCodeSent();

  void navigateToEnterCode();

}
