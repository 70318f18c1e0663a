package ui.request.status.presenter;

import app.ui.PresenterView;

/**
 * The view for the new request-status screen. Its presenter consumers set the status message and
 * the message text.
 */
public interface NewCareRequestStatusView extends PresenterView {
    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showTime(String time);

    void showAddress(String address);

    void showPhone(String phone);

    void showMapLocation(double lat, double lng);

    void showStatusMessage(String status);

    void showMessage(String status);

    void showLoading();

    void showPatientName(String patientName);

    void showComplaint(String complaint);

    void showMarketClosedTime(String openTimeLabel);

    void callPhoneNumber(String phoneNumber);

    void hideCancelButton();
}
