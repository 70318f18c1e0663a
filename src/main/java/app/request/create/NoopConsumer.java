/*
 * A shared stateless consumer that accepts a note-creation response and does nothing with it.
 */
package app.request.create;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/** Ignores the response of a created note. */
public final class NoopConsumer implements Consumer {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Response fails here with ClassCastException.
        Response result = (Response) obj;
    }
}
