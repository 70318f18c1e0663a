package app.data2;

import h.c.d_2;
import h.c.n.a;

/**
 * Counterpart of ReloadTask: releases the service's LoadingTracker when RequestTransformer's
 * stream invokes it.
 */
public final class SubscribeTask implements a
{
    public final RequestTransformer service;
    public final d_2 scheduler;

    public SubscribeTask(RequestTransformer service, d_2 scheduler)
    {
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    public final void run()
    {
        service.client.release();
    }
}
