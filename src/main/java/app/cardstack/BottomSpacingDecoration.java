/*
 * Gives every RecyclerView item a fixed gap below it and no offset on the other sides.
 */
package app.cardstack;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

	public int bottomSpacing;

	public BottomSpacingDecoration(int bottomSpacing) {
		this.bottomSpacing = bottomSpacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) 
	{

		((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
		// The rect is cleared first, so the bottom is the only side this method sets to a nonzero
		// value.
		outRect.set(0, 0, 0, 0);
		outRect.bottom = (bottomSpacing);
	}
}
