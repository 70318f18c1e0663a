/*
 * A consumer that accepts an error from a map presenter stream and does nothing with the
 * Throwable.
 */
package app.request.map;

import com.velroza.ui.request.map.RequestCareMapPresenter;

import io.reactivex.functions.Consumer;

/** Swallows an error, only requiring the presenter to be set. */
public final class MapErrorConsumer implements Consumer {
    public final RequestCareMapPresenter presenter;

    @Override
    public final void accept(Object obj) {
        RequestCareMapPresenter presenter = this.presenter;
        Throwable error = (Throwable) obj;
        // With a null presenter, throw null raises NullPointerException. With any other presenter,
        // nothing happens.
        if (presenter == null) {
            throw null;
        }
    }

    public MapErrorConsumer(RequestCareMapPresenter presenter) {
        this.presenter = presenter;
    }
}
