/*
 * Builds a Gson that maps Java field names to snake_case JSON keys and reads and writes Date
 * values as fixed-format UTC timestamp strings.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
    public final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        GsonBuilder builder = new GsonBuilder();
        // The trailing 'Z' marks UTC, so dates are formatted and parsed in UTC, not in the device's
        // time zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // One SimpleDateFormat is shared by read and write, and SimpleDateFormat is not
        // thread-safe, so both methods are synchronized on the adapter.
        builder.registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override public synchronized void write(JsonWriter out, Date value) throws IOException {
                out.value(dateFormat.format(value));
            }

            @Override public synchronized Date read(JsonReader in) throws IOException {
                try {
                    // A string that does not match the pattern raises ParseException, rethrown as
                    // JsonSyntaxException so Gson reports it as malformed JSON.
                    return dateFormat.parse(in.nextString());
                } catch (ParseException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }.nullSafe());
        // For example, a field named firstName is read from and written to the key first_name.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
