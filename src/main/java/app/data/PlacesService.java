/*
 * Contract for place search: a stream of suggestion lists driven by query text near a coordinate,
 * and a lookup of one place by id.
 */
package app.data;

import com.velroza.model.PlaceSuggestion;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import io.reactivex.Observable;

import java.util.List;

public interface PlacesService {
    Observable<List<PlaceSuggestion>> autocomplete(Observable<String> queries, LatLng latLng);

    Observable<Place> fetchPlace(String str);
}
