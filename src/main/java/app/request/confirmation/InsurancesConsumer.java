/*
 * Receives a loaded insurance list and tells the bound presenter's confirmation view to show
 * insurances when any exist.
 */
package app.request.confirmation;

import java.util.Collection;
import java.util.List;

public final class InsurancesConsumer<T> implements io.reactivex.functions.Consumer {
    public final RequestConfirmationPresenter presenter;

    public InsurancesConsumer(RequestConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // A null or empty list leaves the view untouched; a null presenter throws
        // NullPointerException.
        Collection list = (List) obj;
        RequestConfirmationPresenter confirmationPresenter = this.presenter;
        if (confirmationPresenter == null) {
            throw null;
        } else if (list != null && !list.isEmpty()) {
            ((ConfirmationView) confirmationPresenter.view).showInsurances();
        }
    }
}
