package app.data;

import h.c.e_2;
import h.c.n.c_2;

/**
 * Casts each received object to Throwable and hands it to the emitter given at construction.
 */
public final class ErrorForwarder implements c_2 {
    public final e_2 downstream;

    public ErrorForwarder(e_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void a(Object obj) {
        e_2 emitter = this.downstream;
        Throwable it = (Throwable) obj;
        ((h.c.o.e.b.c_2.a) emitter).c(it);
    }
}
