package app.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
    public final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        GsonBuilder builder = new GsonBuilder();
        // The 'Z' is quoted, so it is a literal letter and not a zone offset. Dates are formatted
        // and parsed in the device's default time zone.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Maps a field named firstName to the JSON key first_name, in both directions.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        f.i.a.b.g.q.g_2.l(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
