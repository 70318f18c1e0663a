package ui.request.status.presenter;

import app.ui.PresenterView;

/**
 * The view for the new request-status screen. Its presenter consumers set the status message and
 * the next opening time.
 */
public interface NewCareRequestStatusView extends PresenterView {
    void showAddress(String address);

    void showPhone(String phone);

    void showMapLocation(double lat, double lng);

    void showStatusMessage(String status);

    void showPatientName(String patientName);

    void showComplaint(String complaint);

    void showMarketClosedTime(String openTimeLabel);

    void callPhoneNumber(String phoneNumber);

    void hideCancelButton();
}
