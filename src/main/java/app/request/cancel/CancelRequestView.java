package app.request.cancel;

import app.ui.PresenterView;

public interface CancelRequestView extends PresenterView {
    void setTitle2(String title);

    void finish();
}
