/*
 * Adds only a progress callback to the base presenter view.
 */
package app.request.create;

import app.ui.PresenterView;

public interface NewRequestView extends PresenterView {
    void showProgress();
}
