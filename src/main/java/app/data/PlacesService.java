package app.data;

import com.velroza.model.PlaceSuggestion;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import h.c.d_2;

import java.util.List;

public interface PlacesService {
    /**
     * Turns a stream of query strings into lists of suggestions biased toward latLng.
     */
    d_2<List<PlaceSuggestion>> autocomplete(d_2<String> queries, LatLng latLng);

    d_2<Place> fetchPlace(String str);
}
