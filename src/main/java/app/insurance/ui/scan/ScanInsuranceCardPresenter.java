package app.insurance.ui.scan;

import com.velroza.model.domain.Insurance;

import app.data.InsuranceRepository;
import app.ui.Presenter;

/**
 * Presenter for the scan screen. It hands results to its view.
 */
public class ScanInsuranceCardPresenter extends Presenter<ScanInsuranceCardView> {
    public InsuranceRepository dataSource;
    /**
     * The same repository as dataSource, under the name the scan screen uses.
     */
    public InsuranceRepository insuranceRepository;

    public ScanInsuranceCardPresenter(InsuranceRepository dataSource) {
        super(ScanInsuranceCardView.class);
        this.dataSource = dataSource;
        this.insuranceRepository = dataSource;
    }

    /**
     * The uploaded card comes back as read by the server; it goes on like a scanned one.
     */
    public final void onInsuranceAdded(Insurance insurance) {
        onInsuranceScanned(insurance);
    }

    /**
     * A scanned insurance goes straight to the view without passing through dataSource.
     */
    public final void onInsuranceScanned(Insurance insurance) {
        view.onInsuranceFound(insurance);
    }
}
