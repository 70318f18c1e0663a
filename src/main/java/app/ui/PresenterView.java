/*
 * The calls a presenter makes on its screen: messages by resource id, errors, and string lookup.
 */
package app.ui;

public interface PresenterView {
    void showMessage(int message);
    void showError(Throwable e);

    String getString(int resourceId);
}
