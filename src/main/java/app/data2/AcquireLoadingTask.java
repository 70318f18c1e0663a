/*
 * Runnable that calls acquire() on the client of the RequestTransformer passed in;
 * ReleaseLoadingTask calls release() on that same field.
 */
package app.data2;

import io.reactivex.Observable;

/**
 * Acquires the service's LoadingTracker when run; RequestTransformer posts one per transformed
 * stream.
 */
public final class AcquireLoadingTask implements Runnable
{
    public final RequestTransformer service;
    public final Observable scheduler;

    public AcquireLoadingTask(RequestTransformer service, Observable scheduler)
    {
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    public final void run()
    {
        service.client.acquire();
    }
}
