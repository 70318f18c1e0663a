package app.request.confirmation;

import java.util.Collection;
import java.util.List;

/**
 * Calls showInsurances only for a non-null, non-empty list. A null presenter throws
 * NullPointerException, and a non-List value throws ClassCastException.
 */
public final class InsurancesConsumer<T> implements h.c.n.c_2 {
    public final RequestConfirmationPresenter presenter;

    public InsurancesConsumer(RequestConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object obj) {
        Collection list = (List) obj;
        RequestConfirmationPresenter confirmationPresenter = this.presenter;
        if (confirmationPresenter == null) {
            throw null;
        } else if (list != null && !list.isEmpty()) {
            ((ConfirmationView) confirmationPresenter.view).showInsurances();
        }
    }
}
