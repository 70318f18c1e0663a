package f.i.a.b.g.q;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Static library calls under the name the first commit calls them by: the shipped build's minifier
 * merged static methods of several libraries into this one class. Each member hands on to the real
 * library method.
 */
public final class g_2 {
    private g_2() {
    }

    /** Preconditions.checkNotNull(reference, message). */
    public static <T> T l(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
