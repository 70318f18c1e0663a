/*
 * RxJava Consumer that posts VisibleFlag(true) on the given fragment's bus, whatever value
 * arrives.
 */
package app.fingerprint;

import app.model.holder.VisibleFlag;

import com.velroza.ui.verification.FingerprintDialogFragment;

import io.reactivex.functions.Consumer;

public final class FingerprintResultForwarder
        implements Consumer {
    public final FingerprintDialogFragment fragment;
    
    public FingerprintResultForwarder(final FingerprintDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(final Object value) {
        // bus is read at call time, so the fragment must already be injected or this throws
        // NullPointerException.
        fragment.bus.post(new VisibleFlag(true));
    }
}
