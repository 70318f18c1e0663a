package app.data2;

import h.c.d_2;

/**
 * Acquires the service's LoadingTracker when run; RequestTransformer posts one per transformed
 * stream.
 */
public final class ReloadTask implements Runnable
{
    public final RequestTransformer service;
    public final d_2 scheduler;

    public ReloadTask(RequestTransformer service, d_2 scheduler)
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
