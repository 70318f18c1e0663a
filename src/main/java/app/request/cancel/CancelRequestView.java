/*
 * Adds a header title and a way to close the screen; showError, used on failure, comes from
 * PresenterView.
 */
package app.request.cancel;

import app.ui.PresenterView;

public interface CancelRequestView extends PresenterView {
    void setHeaderText(String title);

    void finish();
}
