/*
 * Callback through which a presenter hands the view one care request.
 */
package app.request.confirmation;

import app.ui.PresenterView;

import com.velroza.model.domain.care.CareRequest;

public interface RequestView extends PresenterView {
    void showCareRequest(CareRequest careRequest);
}
