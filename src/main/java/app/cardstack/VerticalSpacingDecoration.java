/*
 * Adds the same gap above and below every RecyclerView item, so neighbors end up twice the gap
 * apart; spacing 8 gives 16 between items.
 */
package app.cardstack;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration{

    public int spacing;

    public VerticalSpacingDecoration(int spacing){

        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
