/*
 * Presenter for the insurance edit screen, built with an InsuranceRepository and bound to
 * InsuranceCardEditView; both the back and cancel handlers ignore their argument and ask the view
 * to go back.
 */
package app.insurance.ui.edit;

import com.velroza.model.domain.Insurance;

import app.data.InsuranceRepository;
import app.ui.Presenter;

public class InsuranceCardEditPresenter extends Presenter<InsuranceCardEditView> {
    public InsuranceRepository dataSource;

    public InsuranceCardEditPresenter(InsuranceRepository dataSource) {
        super(InsuranceCardEditView.class);
        this.dataSource = dataSource;
    }

    public final void onInsuranceBack(Insurance insurance) {
        view.onBackPressed();
    }

    public final void onCancelClicked(Object ignored) {
        view.onBackPressed();
    }
}
