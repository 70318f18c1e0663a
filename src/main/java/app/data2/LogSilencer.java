package app.data2;

import retrofit.RestAdapter;

/**
 * RestAdapter.Log that discards every message, silencing Retrofit adapter logging.
 */
public class LogSilencer implements RestAdapter.Log
{
    @Override
    public void log(String message)
    {
        // Discards all log output
    }
}
