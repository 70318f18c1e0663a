package app.session2;

import com.google.gson.Gson;

import retrofit2.Converter;

/**
 * The JSON converter of the app's Retrofit: Retrofit's Gson converter over the app's Gson.
 */
public final class GsonConverterFactory {
    private GsonConverterFactory() {
    }

    public static Converter.Factory create(Gson gson) {
        return retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }
}
