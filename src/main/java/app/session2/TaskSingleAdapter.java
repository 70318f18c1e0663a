/*
 * Adapts a Play services Task to an RxJava Single. Each subscription registers its own completion
 * listener, and the listener forwards either the result or the exception. The task itself is not
 * started or repeated by subscribing; every subscriber sees the same outcome.
 */
package app.session2;

import com.google.android.gms.tasks.Task;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

/**
 * A Single that emits the result of a Play services Task when it succeeds, or its exception when
 * it fails.
 */
public class TaskSingleAdapter<T> extends Single<T> {
    public final Task<T> task;

    public TaskSingleAdapter(Task<T> task) {
        this.task = task;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // onSubscribe is called before the listener is added, as RxJava requires for every
        // subscriber.
        observer.onSubscribe(Disposables.empty());
        // Without an executor argument, Play services runs the listener on the main thread, and
        // also calls it when the task has already finished.
        task.addOnCompleteListener(completed -> {
            if (completed.isSuccessful()) {
                observer.onSuccess(completed.getResult());
            } else {
                observer.onError(completed.getException());
            }
        });
    }
}
