/*
 * A GridLayoutManager that picks its span count from the space available. It divides the width of
 * a vertical grid, or the height of a horizontal one, less padding, by a fixed column width. The
 * count is computed at the first layout where the view has a size; after that the autoFit flag is
 * cleared and the count stays.
 */
package com.velroza.ui.component;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {

    public int columnWidth;
    public boolean autoFit = true;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);

        // A non-positive width falls back to 48dp in pixels; at density 2 that is 96px.
        if (columnWidth <= 0) {
            columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        }

        if(columnWidth > 0 && columnWidth != this.columnWidth){
            this.columnWidth = columnWidth;
            this.autoFit = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();

        if(autoFit && this.columnWidth > 0 && width > 0 && height > 0){
            int totalSpace;
            if (getOrientation() == VERTICAL) {
                totalSpace = width - getPaddingRight() - getPaddingLeft();
            }
            else {
                totalSpace = height - getPaddingTop() - getPaddingBottom();
            }
            // For example, a width of 1080 with 16px padding on each side leaves 1048, and 1048 /
            // 96 gives 10 spans; space narrower than one column still gives 1.
            int spanCount = Math.max(1, totalSpace / this.columnWidth);
            setSpanCount(spanCount);
            // Later layouts reuse this span count, even after a resize, until autoFit is set true
            // again.
            autoFit = false;
        }
        super.onLayoutChildren(recycler, state);
    }

}
