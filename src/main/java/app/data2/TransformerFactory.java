package app.data2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Supplies stream transformers; RequestTransformer is the implementation shown.
 */
public interface TransformerFactory
{
    <T> ObservableTransformer<T, T> transformerWithRetry(boolean retry);

    <T> ObservableTransformer<T, T> transformer();

    /**
     * The scheduler that requests run on.
     */
    default Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /**
     * The scheduler that results are delivered on.
     */
    default Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
