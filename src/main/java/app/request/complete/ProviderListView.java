package app.request.complete;

import com.velroza.model.domain.Provider;

import app.ui.PresenterView;

import java.util.List;

/**
 * The completed-visit screen. The names do not say what each shows: showEmptyState takes the
 * patient name, showLoading the phone, showTitle the symptoms, showSubtitle the address, and
 * showMessage(String) dials the number given.
 */
public interface ProviderListView extends PresenterView {
    void showEmptyState(String patientName);

    void showLoading(String phone);

    void showTitle(String complaint);

    void showSubtitle(String address);

    void showProviders(List<? extends Provider> providers);

    void showMessage(String phoneNumber);
}
