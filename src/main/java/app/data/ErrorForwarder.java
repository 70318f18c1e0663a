/*
 * Passes each Throwable it receives as a Consumer to the wrapped emitter's onError, so a failed
 * inner subscription ends the outer Observable.
 */
package app.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class ErrorForwarder implements Consumer {
    public final ObservableEmitter downstream;

    public ErrorForwarder(ObservableEmitter downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void accept(Object obj) {
        ObservableEmitter emitter = this.downstream;
        Throwable it = (Throwable) obj;
        emitter.onError(it);
    }
}
