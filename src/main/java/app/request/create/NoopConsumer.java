package app.request.create;

import h.c.n.c_2;

import n.c0;

/** Ignores the response of a created note. */
public final class NoopConsumer implements c_2 {
    /**
     * One shared instance is enough, since this consumer keeps no state.
     */
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void a(Object obj) {
        c0 result = (c0) obj;
    }
}
