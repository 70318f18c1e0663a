package app.model.holder;

import android.view.View;

public class ViewHolder {
    /**
     * The view is accepted but not kept; the holder exposes no fields.
     */
    public ViewHolder(View v) {}
}
