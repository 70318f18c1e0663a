package app.data;

import h.c.n.c_2;

/* Swallows errors on purpose. */
public final class IgnoreErrorConsumer implements c_2 {
    /**
     * The consumer holds no state, so this one shared instance serves every caller.
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void a(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
