/*
 * Presenter for the scan screen, built with an InsuranceRepository; when a card is scanned, it
 * passes the Insurance straight to the view's onInsuranceFound.
 */
package app.insurance.ui.scan;

import com.velroza.model.domain.Insurance;

import app.data.InsuranceRepository;
import app.ui.Presenter;

public class ScanInsuranceCardPresenter extends Presenter<ScanInsuranceCardView> {
    public InsuranceRepository dataSource;

    public ScanInsuranceCardPresenter(InsuranceRepository dataSource) {
        super(ScanInsuranceCardView.class);
        this.dataSource = dataSource;
    }

    public final void onInsuranceScanned(Insurance insurance) {
        view.onInsuranceFound(insurance);
    }
}
