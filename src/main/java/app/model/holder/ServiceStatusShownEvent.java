/*
 * An event type with no state, so subscribers learn only that one was posted.
 */
package app.model.holder;

import android.view.View;

public class ServiceStatusShownEvent {
    /**
     * The view is accepted but not kept; the event exposes no fields.
     */
    public ServiceStatusShownEvent(View v) {}
}
