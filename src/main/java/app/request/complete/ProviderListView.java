/*
 * Each show method fills one part of the screen from a String, except showProviders, which takes
 * the whole list. callPhoneNumber is the one method that acts rather than displays.
 */
package app.request.complete;

import com.velroza.model.domain.Provider;

import app.ui.PresenterView;

import java.util.List;

/**
 * The completed-visit screen: the request's patient, symptoms, address and providers, and a call
 * to the number given.
 */
public interface ProviderListView extends PresenterView {
    void showPatientName(String patientName);

    void showPhone(String phone);

    void showComplaint(String complaint);

    void showAddress(String address);

    /**
     * The wildcard lets callers pass a list of any Provider subtype without copying it.
     */
    void showProviders(List<? extends Provider> providers);

    void callPhoneNumber(String phoneNumber);
}
