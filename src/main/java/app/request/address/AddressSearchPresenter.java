/*
 * Drives the request address search. searchPlaces turns text changes into debounced, non-empty
 * queries and sends them with a location bias to PlacesService autocomplete. The suggestions go to
 * the view, and the subscription is kept in searchDisposable until refreshView disposes it.
 * onPlaceSelected fetches the chosen place, parses its address, stores it as the care request
 * address and closes the search.
 */
package app.request.address;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.Market;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import app.data.PlacesService;
import app.session.SessionManager;
import app.session2.NullableValue;
import app.ui.Presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AddressSearchPresenter extends Presenter<AddressSearchView> {
    public SessionManager session;
    public PlacesService placesRepository;
    public Disposable searchDisposable;

    public AddressSearchPresenter(SessionManager session, PlacesService placesRepository) {
        super(AddressSearchView.class);
        this.session = session;
        this.placesRepository = placesRepository;
    }

    /**
     * Tearing down a running search here stops its results from reaching the view after a refresh.
     */
    @Override
    public void refreshView() {
        super.refreshView();

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * The query becomes a string, and an entry passes only after one second without further
     * changes. Empty text is then dropped. For example, typing "12" then "123" within a second
     * sends only "123".
     */
    @SuppressWarnings("ConstantConditions")
    public void searchPlaces(@NonNull Observable<CharSequence> queryChanges, boolean skipInitial) {
        Observable<String> places = queryChanges
                .map(CharSequence::toString)
                .debounce(1, TimeUnit.SECONDS)
                .filter((String query) -> !query.isEmpty());

        // Skips the first query that survives the debounce and the filter, not the first raw text
        // event.
        if (skipInitial) {
            places = places.skip(1);
        }

        // The user's current coordinates bias the results. Without them, the nearest market's
        // latitude and longitude are used.
        LatLng latLng = session.getCurrentCoordinates();
        if (latLng == null) {
            Market market = session.getNearestMarket();
            latLng = new LatLng(market.latitude, market.longitude);
        }
        // The disposable is stored so that refreshView can cancel this search. An error ends the
        // stream, and onSearchError then restarts it.
        searchDisposable = placesRepository.autocomplete(places, latLng)
                .subscribe(suggestions -> view.showSuggestions(suggestions), this::onSearchError);
    }

    /**
     * Shows the error and starts the search again; its stream has ended once this runs.
     */
    public final void onSearchError(Throwable error) {
        view.showSearchError(error);
        view.restartSearch();
    }

    @SuppressLint("CheckResult")
    public void onPlaceSelected(@NonNull String placeId) {
        // The subscription result is not kept, so a fetch can finish even after refreshView has
        // run.
        placesRepository.fetchPlace(placeId)
                .flatMap((Place place) -> {
                    Address address = Address.fromStringAddress(place.getAddress());
                    if (address != null) {
                        return Observable.just(new NullableValue<>(address));
                    } else {
                        return Observable.just(new NullableValue<Address>(null));
                    }
                })
                .subscribe((NullableValue<Address> addressValue) -> {
                    // An empty value is shown as an error; the stored care request address is kept
                    // and the search stays open.
                    if (addressValue.isEmpty()) {
                        view.showSearchError(new IllegalArgumentException("Unparseable address: " + placeId));
                        return;
                    }
                    Address address = addressValue.get();
                    session.setCareRequestAddress(address);
                    view.showAddress(address.getAddressFormatted());
                    view.closeSearch();
                }, view::showSearchError);
    }
}
