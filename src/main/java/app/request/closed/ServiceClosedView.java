/*
 * showClosed is the only call this screen adds beyond what PresenterView declares.
 */
package app.request.closed;

import app.ui.PresenterView;

public interface ServiceClosedView extends PresenterView {
    /**
     * Despite the name, this goes on to choosing the patient, to request care anyway.
     */
    void showClosed();
}
