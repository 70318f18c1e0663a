package app.insurance.ui.edit;

import com.velroza.model.domain.Insurance;

import app.data.InsuranceRepository;
import app.ui.Presenter;

/**
 * Presenter for the edit screen. Both actions below end by sending the view back.
 */
public class InsuranceCardEditPresenter extends Presenter<InsuranceCardEditView> {
    public InsuranceRepository dataSource;
    /**
     * The same repository as dataSource, under the name the edit screen uses.
     */
    public InsuranceRepository insuranceRepository;

    public InsuranceCardEditPresenter(InsuranceRepository dataSource) {
        super(InsuranceCardEditView.class);
        this.dataSource = dataSource;
        this.insuranceRepository = dataSource;
    }

    public final void onInsuranceUpdated(Insurance insurance) {
        onInsuranceBack(insurance);
    }

    public final void onInsuranceDeleted(Object response) {
        onCancelClicked(response);
    }

    /**
     * The insurance argument is never read, and any call simply triggers back navigation.
     */
    public final void onInsuranceBack(Insurance insurance) {
        view.onBackPressed();
    }

    /**
     * Declared with an Object parameter so any event type can be wired in. Its value is ignored.
     */
    public final void onCancelClicked(Object ignored) {
        view.onBackPressed();
    }
}
