/*
 * Drives a vertical stack of card views. Tapping a card slides it to the top slot and collapses
 * the others toward the bottom, a downward drag spreads the cards from the touched one onward, and
 * releasing a drag animates everything back into the stack. onTouch tracks one gesture through
 * touchStartY, lastTouchY and totalMovement, then calls onClick or resetPositions. Both paths go
 * through playAnimations, which sets interactive again when the animation ends. interactive starts
 * false, so input is ignored until it is set.
 */
package app.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.velroza.R;
import com.velroza.ui.component.CardStackLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class CardStackTouchListener implements View.OnTouchListener, View.OnClickListener 
{
	public View[] cards;

	public boolean interactive = false;

	public float touchStartY = -1;
	public float lastTouchY = -1;
	public float totalMovement = 0;

	public float dragDivisor;
	public int containerHeight;
	public float cardSpacing;
	public float tapThreshold;

	public float stepOffset;

	public int selectedPosition = -1;

	public CardStackLayout cardStackLayout;

	public boolean reverseOrder;
	public boolean isFlipped;
	public int touchDirection;

	public int topOffset = 0;
	public int bottomOffset = 0;
	
	
	public CardStackTouchListener(Context context)
	{
		Resources res = context.getResources();

		// SET MEASUREMENTS
		dragDivisor = (int) res.getDimension(R.dimen.dp8);
		tapThreshold = (int) res.getDimension(R.dimen.dp8);
		
	}


	/**
	 * Slots are anchored to the bottom. With containerHeight 1000, 5 items, stepOffset 20 and
	 * bottomOffset 0, index 1 lands at 1000 - 4*20 - 30 = 890 and index 4 at 950.
	 */
	public float getCollapsedY(int index)
	{
		return (containerHeight - (getItemCount() - index) * stepOffset) - bottomOffset - 30;
	}	

	public float getStackedY(int index)
	{
		return topOffset + cardSpacing * index;
	}

	public abstract int getItemCount();	

	public void resetPositions()
	{
		// RESTORE ORIGINAL POSITION
		List<Animator> yAnims = new ArrayList<Animator>(getItemCount());

		// cards must hold at least getItemCount views, indexed by stack position.
		for(int i = 0; i < getItemCount(); i++)
		{
			View current = cards[i];
			ObjectAnimator yAnim = ObjectAnimator.ofFloat(current, View.Y, (int) current.getY(), getStackedY(i));
			yAnims.add(yAnim);
		}

		playAnimations(yAnims, null, true);
	}


	public final void playAnimations(List<Animator> yAnims, final Runnable endAction,
			final boolean resetSelection)
	{
		AnimatorSet anim = new AnimatorSet();
		anim.playTogether(yAnims);
		anim.setDuration(600);
		anim.setInterpolator(new DecelerateInterpolator(2f));
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a)
			{
				if(endAction != null) {
					endAction.run();
				}
				interactive = true;
				if(resetSelection) {
					selectedPosition = -1;
				}
			}
		});
		anim.start();
	}	

	@Override
	public void onClick(final View view) 
	{				
		if(!interactive) return;

		// Cleared so further clicks are ignored until the animation ends.
		interactive = false;

		// This only acts when nothing is selected; while a card is selected, clicks do nothing
		// until resetPositions clears selectedPosition.
		if(selectedPosition == -1)
		{
			selectedPosition = (Integer)view.getTag(R.id.cardstack_internal_position_tag);
			
			// MOVE CARDS ON STACK
			List<Animator> yAnims = new ArrayList<Animator>(getItemCount());

			for(int i = 0; i < getItemCount(); i++)
			{
				View current = cards[i];
				ObjectAnimator yAnim;

				if(i != selectedPosition) {
					yAnim = ObjectAnimator.ofFloat(current, View.Y, (int) current.getY(), getCollapsedY(i));
				}
				else {
					yAnim = ObjectAnimator.ofFloat(current, View.Y, (int) current.getY(), getStackedY(0) + i * stepOffset);
				}

				yAnims.add(yAnim);
			}			

			// Start animations			
			playAnimations(yAnims, new Runnable() {
				// Keeps the selection (resetSelection is false) and reports the chosen view and
				// index to the layout's listener, if there is one.
				@Override public void run() {
					interactive = true;	
					if(cardStackLayout.getOnCardSelectedListener() != null)

						cardStackLayout.getOnCardSelectedListener().onCardSelected(view, selectedPosition);
				}
			}, false);
		}

		
		
	}

	@SuppressLint("ClickableViewAccessibility") 
	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{		
		if(!interactive) return false;

		float eventY = event.getRawY();
		int position = (Integer)view.getTag(R.id.cardstack_internal_position_tag);

		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:

			// A second ACTION_DOWN during a gesture is refused; a value of -1 means no gesture is
			// in progress.
			if(touchStartY != -1) 
				return false;

			touchStartY = eventY;
			lastTouchY = eventY;
			totalMovement = 0;
			return true;

		case MotionEvent.ACTION_MOVE:

			if(selectedPosition == -1) {
				float deltaY = eventY - touchStartY;

				// only downward drags on a valid card move the stack
				if(!(deltaY < 0) && position >= 0 && position < getItemCount())
				{
					// Moves the touched card and every card after it. For example, without
					// reverseOrder and with 3 items, factor is 7, so deltaY 16 with dragDivisor 8
					// places each card 2*7 = 14 px below its stacked slot.
					for(int i = position; i < getItemCount(); i++){
						View current = cards[i];
						float update = deltaY / dragDivisor;
						int factor;
						if(reverseOrder){
							if(touchDirection > 0) {
								// This is integer division: touchDirection 6 doubles update, while
								// 1 or 2 makes it 0.
								update *= (float) (touchDirection / 3);
								factor = getItemCount() + 1 - i;
							}
							else{
								// Evaluates as ((-touchDirection) / 3) * i + 1 in integer math;
								// touchDirection -6 and i 2 give 5.
								factor = touchDirection * -1 / 3 * i + 1;
							}					
						}
						else {
							factor = getItemCount() * 2 + 1;
						}
						current.setY(getStackedY(i) + update * factor);
					}
				}
			}

			// Counts the whole path length, so a back-and-forth wiggle can still exceed
			// tapThreshold.
			totalMovement += Math.abs(eventY - lastTouchY);
			lastTouchY = eventY;

			return true;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A tap needs both a small total path and a small net displacement. Any other release,
			// including one while a card is selected, restacks the cards and clears the selection.
			if(totalMovement < tapThreshold && Math.abs(eventY - touchStartY) < tapThreshold && selectedPosition == -1)
			{
				onClick(view);
			}
			else
			{
				resetPositions();
			}

			touchStartY = -1;
			lastTouchY = -1;
			totalMovement = 0;
			return false;

		}

		return true;
	}
}
