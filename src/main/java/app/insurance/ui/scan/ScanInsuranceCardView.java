/*
 * Scan screen view; the presenter reports each scanned Insurance through onInsuranceFound.
 */
package app.insurance.ui.scan;

import com.velroza.model.domain.Insurance;

import app.ui.PresenterView;

public interface ScanInsuranceCardView extends PresenterView {

    void onInsuranceFound(Insurance insurance);
}
