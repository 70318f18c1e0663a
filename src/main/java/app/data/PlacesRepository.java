/*
 * Wraps the Google Places SDK as Observables: address autocomplete biased to an area around a
 * coordinate, and lookup of a place by id. Each SDK Task is converted through TaskSingleAdapter
 * and the scheduler transformer, and its result is fed into an emitter created for that request.
 */
package app.data;

import android.content.Context;
import android.text.style.CharacterStyle;

import com.velroza.R;
import com.velroza.model.PlaceSuggestion;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.data2.TransformerFactory;
import app.session2.TaskSingleAdapter;

import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlacesRepository implements PlacesService {
    public final PlacesClient placesClient;
    public TransformerFactory scheduler;

    /**
     * Initializes the Places SDK with the application context and the API key string resource
     * before creating the client.
     */
    public PlacesRepository(Context context, TransformerFactory scheduler) {
        this.scheduler = scheduler;
        Places.initialize(context.getApplicationContext(), context.getString(R.string.google_places_api_key));
        this.placesClient = Places.createClient(context);
    }

    @Override
    public Observable<List<PlaceSuggestion>> autocomplete(Observable<String> queries, LatLng latLng) {
        // One session token is shared by every query in this stream, grouping them into a single
        // autocomplete session.
        AutocompleteSessionToken sessionToken = AutocompleteSessionToken.newInstance();
        // The bias box reaches 0.01 degrees each way; for example, (40.0, -75.0) gives the corners
        // (39.99, -75.01) and (40.01, -74.99).
        RectangularBounds bounds = RectangularBounds.newInstance(new LatLng(latLng.latitude - 0.01d, latLng.longitude - 0.01d), new LatLng(latLng.latitude + 0.01d, latLng.longitude + 0.01d));
        // Each query string starts its own prediction request. flatMap does not cancel earlier
        // requests, so the lists may arrive in any order.
        return queries.flatMap(str -> {
            // The request is sent as soon as the query arrives, before the inner Observable is
            // subscribed, and is limited to US addresses.
            Task task = this.placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setLocationBias(bounds).setCountry("USA").setTypeFilter(TypeFilter.ADDRESS).setSessionToken(sessionToken).setQuery(str).build());
            return Observable.create(placeEvents -> {
                Observable observable = new TaskSingleAdapter<>(task).toObservable().compose(this.scheduler.transformerWithRetry(false));
                Consumer onPredictions = (Consumer<FindAutocompletePredictionsResponse>) acResponse -> {
                    List<AutocompletePrediction> autocompletePredictions = acResponse.getAutocompletePredictions();
                    ArrayList arrayList = new ArrayList(autocompletePredictions.size());
                    for (AutocompletePrediction next : autocompletePredictions) {
                        // The secondary text loses its ", United States" suffix, so "Austin, TX,
                        // United States" becomes "Austin, TX".
                        arrayList.add(new PlaceSuggestion(next.getPlaceId(), next.getPrimaryText((CharacterStyle) null).toString(), next.getSecondaryText((CharacterStyle) null).toString().replace(", United States", "")));
                    }
                    placeEvents.onNext(arrayList);
                };
                // Errors are dropped, so a failed query emits nothing, and this inner Observable
                // signals neither completion nor error.
                observable.subscribe(onPredictions, IgnoreErrorConsumer.INSTANCE);
            });
        });
    }

    @Override
    public Observable<Place> fetchPlace(String str) {
        // Only the id, name and address fields are requested for the place.
        FetchPlaceRequest request = FetchPlaceRequest.builder(str, Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)).build();
        // The fetch starts when fetchPlace is called, not when the Observable is subscribed.
        Task task = this.placesClient.fetchPlace(request);
        return Observable.create(placeEvents -> {
            Observable observable = new TaskSingleAdapter<>(task).toObservable().compose(this.scheduler.transformer());
            Consumer onPlace = (Consumer<FetchPlaceResponse>) fetchPlaceResponse -> {
                Place place = fetchPlaceResponse.getPlace();
                ObservableEmitter<Place> events = placeEvents;
                events.onNext(place);
                events.onComplete();
            };
            // Emits one Place and then completes; a failure is passed to the subscriber through
            // ErrorForwarder.
            observable.subscribe(onPlace, new ErrorForwarder(placeEvents));
        });
    }
}
