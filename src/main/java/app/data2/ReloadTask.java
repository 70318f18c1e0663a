package app.data2;

import io.reactivex.Observable;

/**
 * Acquires the service's LoadingTracker when run; RequestTransformer posts one per transformed
 * stream.
 */
public final class ReloadTask implements Runnable
{
    public final RequestTransformer service;
    public final Observable scheduler;

    public ReloadTask(RequestTransformer service, Observable scheduler)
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
