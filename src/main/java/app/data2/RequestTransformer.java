/*
 * Supplies RxJava transformers that run a request on the io scheduler and deliver its results on
 * the Android main thread. The tracked variant also schedules an AcquireLoadingTask on the main
 * thread at subscription and runs a ReleaseLoadingTask when the stream ends, both built from this
 * factory and the source observable.
 */
package app.data2;

import app.ui.LoadingTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds ObservableTransformers that wrap a stream with LoadingTracker acquire and release tasks sharing
 * this instance's client.
 */
public class RequestTransformer implements TransformerFactory
{
    public LoadingTracker client;

    public RequestTransformer(LoadingTracker client)
    {
        this.client = client;
    }

    public static ObservableSource subscribeOnIo(Observable observable)
    {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public <T> ObservableTransformer<T, T> transformerWithRetry(boolean retry)
    {
        // With retry true the result is the same as transformer(); with false only the scheduling
        // from subscribeOnIo is applied, so no loading tasks are scheduled.
        if (retry)
            return observable -> observable.subscribeOn(Schedulers.io())
                                           .unsubscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(new AcquireLoadingTask(this, observable)))
                                           .doFinally(new ReleaseLoadingTask(this, observable));
        return RequestTransformer::subscribeOnIo;
    }

    @Override
    public <T> ObservableTransformer<T, T> transformer()
    {
        // unsubscribeOn moves disposal of the upstream onto io; doFinally runs the release after
        // completion, error or disposal, on the thread where that happens.
        return observable -> observable.subscribeOn(Schedulers.io())
                                       .unsubscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(new AcquireLoadingTask(this, observable)))
                                       .doFinally(new ReleaseLoadingTask(this, observable));
    }
}
