/*
 * Receives the status screen's output from CareRequestStatusPresenter. showCareTeam and
 * showInsurance may get null arguments when a position or an insurance is missing, and
 * showLocation receives boxed coordinates.
 */
package ui.request.status.presenter;

import app.ui.PresenterView;
import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.care.CareRequestStatus;

public interface CareRequestStatusView extends PresenterView {
    void setStatus(CareRequestStatus status, boolean isServiceAvailable);

    void showLocation(Double latitude, Double longitude);

    void showCareTeam(Provider mid, Provider virtualDoctor, Provider firstResponder);

    void showInsurance(Insurance insurance);
}
