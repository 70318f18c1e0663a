/*
 * Shared stateless error callback, passed as onError in PlacesRepository.autocomplete so that a
 * failed prediction lookup is dropped.
 */
package app.data;

import io.reactivex.functions.Consumer;

/* Swallows errors on purpose. */
public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
