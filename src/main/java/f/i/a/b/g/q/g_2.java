package f.i.a.b.g.q;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Static library calls; each member hands on to the library method it names.
 */
public final class g_2 {
    private g_2() {
    }

    /** Preconditions.checkNotNull(reference, message). */
    public static <T> T l(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
