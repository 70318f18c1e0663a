/*
 * Lets the address search presenter show suggestions, the chosen address and errors, and restart,
 * close or finish the search.
 */
package app.request.address;

import androidx.annotation.NonNull;

import com.velroza.model.PlaceSuggestion;

import app.ui.PresenterView;

import java.util.List;

public interface AddressSearchView extends PresenterView {
    void showSuggestions(@NonNull List<PlaceSuggestion> suggestions);

    void showAddress(@NonNull String address);

    void restartSearch();

    void finish();

    void closeSearch();

    void showSearchError(Throwable error);
}
