/*
 * Display callbacks a confirmation presenter drives: patient details, symptoms, address, map
 * location, a closed-service-area notice with the next opening time, and insurance prompts.
 */
package app.request.confirmation;

import app.ui.PresenterView;

public interface ConfirmationView extends PresenterView {

    void showPatientName(String name);

    void showPatientPhone(String phone);

    void showPatientMobile(String mobile);

    void showSymptoms(String symptoms);

    void showAddress(String address);

    void showLocation(double latitude, double longitude);

    void showServiceArea(String nextDayOpenTime);

    void showInsuranceRequired();

    void showInsurances();
}
