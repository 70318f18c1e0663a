/*
 * Stand-in for the Places SDK's client (the Places SDK is not served): computes suggestions and
 * place details from the typed text over the small place list in places.json beside this file.
 * A place matches when every typed word starts one of the words of its name or address; the type
 * filter and country narrow the list, and a rectangular bias ranks the nearest places first.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PlaceListClient implements PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    private final List<JSONObject> places = new ArrayList<>();

    public PlaceListClient() {
        // The real client reads no file; here a missing places.json makes getResourceAsStream give
        // null, whose read throws NullPointerException, caught below, so the constructor, and with
        // it Places.createClient, throws IllegalStateException.
        try (InputStream in = PlaceListClient.class.getResourceAsStream("places.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray list = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("places");
            for (int i = 0; i < list.length(); i++) {
                places.add(list.getJSONObject(i));
            }
        } catch (IOException | JSONException | NullPointerException e) {
            throw new IllegalStateException("The place list places.json cannot be read", e);
        }
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.US);
        if (query.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "INVALID_REQUEST: query is empty")));
        }
        List<String> typed = Arrays.asList(query.split("[\\s,]+"));
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject place : places) {
            if (fitsType(place, request.getTypeFilter()) && fitsCountry(place, request.getCountry()) && matches(place, typed)) {
                matches.add(place);
            }
        }
        if (request.getLocationBias() instanceof RectangularBounds) {
            RectangularBounds bounds = (RectangularBounds) request.getLocationBias();
            final double lat = (bounds.getSouthwest().latitude + bounds.getNortheast().latitude) / 2;
            final double lng = (bounds.getSouthwest().longitude + bounds.getNortheast().longitude) / 2;
            Collections.sort(matches, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            });
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (JSONObject place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            predictions.add(new AutocompletePrediction(place.optString("id"), place.optString("name"), place.optString("region"), typed));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (JSONObject place : places) {
            if (place.optString("id").equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                return Tasks.forResult(new FetchPlaceResponse(new Place(
                        fields.contains(Place.Field.ID) ? place.optString("id") : null,
                        fields.contains(Place.Field.NAME) ? place.optString("name") : null,
                        fields.contains(Place.Field.ADDRESS) ? place.optString("address") : null)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    private static boolean fitsType(JSONObject place, TypeFilter filter) {
        if (filter == TypeFilter.ADDRESS) {
            return "address".equals(place.optString("type"));
        }
        if (filter == TypeFilter.ESTABLISHMENT) {
            return "establishment".equals(place.optString("type"));
        }
        // CITIES, GEOCODE and REGIONS let every place through here, as no filter does, where the
        // SDK narrows results to those kinds.
        return true;
    }

    /** The country may be given as a two- or three-letter ISO code ("US" or "USA"). */
    private static boolean fitsCountry(JSONObject place, String country) {
        if (country == null) {
            return true;
        }
        String code = place.optString("country");
        // Unlike the SDK, which takes two-letter codes, a three-letter code also passes through
        // getISO3Country; a place whose code has no three-letter form makes that call throw
        // MissingResourceException.
        return country.equalsIgnoreCase(code) || country.equalsIgnoreCase(new Locale("", code).getISO3Country());
    }

    private static boolean matches(JSONObject place, List<String> typed) {
        List<String> words = Arrays.asList((place.optString("name") + " " + place.optString("address")).toLowerCase(Locale.US).split("[\\s,]+"));
        for (String typedWord : typed) {
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(typedWord)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static double distance(JSONObject place, double lat, double lng) {
        double dLat = place.optDouble("lat") - lat;
        double dLng = (place.optDouble("lng") - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
