/*
 * RxJava Action that calls release() on the client of the RequestTransformer passed in, the
 * opposite of AcquireLoadingTask; as an Action, its run() may throw checked exceptions into the
 * stream.
 */
package app.data2;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

/**
 * Counterpart of AcquireLoadingTask: releases the service's LoadingTracker when RequestTransformer's
 * stream invokes it.
 */
public final class ReleaseLoadingTask implements Action
{
    public final RequestTransformer service;
    public final Observable scheduler;

    public ReleaseLoadingTask(RequestTransformer service, Observable scheduler)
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
