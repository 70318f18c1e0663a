/*
 * Stand-in for the Places SDK's PlacesClient (the Places SDK is not served): answers autocomplete
 * and place-detail requests with Play services Tasks.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
