/*
 * A click listener that ignores every click. It has no state, so the single shared INSTANCE serves
 * all callers.
 */
package app.request.market;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() { }

    @Override
    public final void onClick(View v) { }
}
