/*
 * Presenter for the verify-details screen, built with an InsuranceRepository and bound to
 * VerifyInsuranceDetailsView; both the done and cancel handlers ignore their argument and close
 * the screen through the view's finish.
 */
package app.insurance.ui.verify;

import com.velroza.model.domain.Insurance;

import app.data.InsuranceRepository;
import app.ui.Presenter;

public class VerifyInsuranceDetailsPresenter extends Presenter<VerifyInsuranceDetailsView> {
    public InsuranceRepository dataSource;

    public VerifyInsuranceDetailsPresenter(InsuranceRepository dataSource) {
        super(VerifyInsuranceDetailsView.class);
        this.dataSource = dataSource;
    }

    public final void onInsuranceDone(Insurance insurance) {
        view.finish();
    }

    public final void onCancelClicked(Object ignored) {
        view.finish();
    }
}
