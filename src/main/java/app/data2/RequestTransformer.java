package app.data2;

import app.ui.LoadingTracker;

import h.c.d_2;
import h.c.g_2;
import h.c.h_2;
import h.c.l.b.a;

/**
 * Builds h_2 transformers that wrap a stream with LoadingTracker acquire and release tasks sharing
 * this instance's client.
 */
public class RequestTransformer implements TransformerFactory
{
    public LoadingTracker client;

    public RequestTransformer(LoadingTracker client)
    {
        this.client = client;
    }

    public static g_2 subscribeOnIo(d_2 observable)
    {
        return observable.s(h.c.q.a.b_3).o(a.a());
    }


    @Override
    public <T> h_2<T, T> transformerWithRetry(boolean retry)
    {
        // With retry false, only the scheduler switch of subscribeOnIo applies, so the
        // LoadingTracker is never acquired or released.
        if (retry)
            return observable -> observable.s(h.c.q.a.a())
                                           .t(h.c.q.a.a())
                                           .o(a.a())
                                           .j(disposable -> a.a().b(new ReloadTask(this, observable)))
                                           .h(new SubscribeTask(this, observable));
        return RequestTransformer::subscribeOnIo;
    }

    @Override
    public <T> h_2<T, T> transformer()
    {
        return observable -> observable.s(h.c.q.a.a())
                                       .t(h.c.q.a.a())
                                       .o(a.a())
                                       .j(disposable -> a.a().b(new ReloadTask(this, observable)))
                                       .h(new SubscribeTask(this, observable));
    }
}
