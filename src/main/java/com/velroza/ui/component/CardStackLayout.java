/*
 * Builds one inflated card view per adapter item and shares them with the adapter, which also
 * receives every touch on them. setAdapter fills the adapter's cards array and clears the
 * positioned flag. The next layout pass, once the cards have real heights, gives the adapter the
 * container height, the card spacing and a step offset, then posts a CardStackRunner on this view.
 * The flag limits that step to the first layout after each setAdapter.
 */
package com.velroza.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.velroza.R;

import app.cardstack.CardStackRunner;
import app.insurance.ui.InsuranceCardAdapter;

/**
 * Holds one card per adapter item. After the first layout the cards move to their stacked places,
 * each card 1.25 of a card height below the one before; the adapter (a CardStackTouchListener)
 * handles taps and drags on them from then on.
 */
public class CardStackLayout extends FrameLayout {
    public InsuranceCardAdapter touchListener;
    public OnCardSelectedListener onCardSelectedListener;
    public boolean positioned;

    public CardStackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(InsuranceCardAdapter adapter) {
        touchListener = adapter;
        positioned = false;
        adapter.cardStackLayout = this;
        // The array is indexed by adapter position, the same number stored in each card's tag.
        adapter.cards = new View[adapter.getItemCount()];
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CardView card = (CardView) inflater.inflate(R.layout.view_insurance_card, this, false);
            adapter.bindCard(card, i);
            card.setTag(R.id.cardstack_internal_position_tag, i);
            card.setOnTouchListener(adapter);
            adapter.cards[i] = card;
            addView(card);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // At least one card is needed, because the spacing is taken from the first card's height;
        // an empty adapter never posts the runner.
        if (touchListener != null && !positioned && touchListener.cards.length > 0) {
            positioned = true;
            touchListener.containerHeight = getHeight();
            // A card 200 px high gives 250 px spacing.
            touchListener.cardSpacing = touchListener.cards[0].getHeight() * 1.25f;
            touchListener.stepOffset = getResources().getDimension(R.dimen.dp30);
            // Posting makes the runner run after this layout pass has finished rather than inside
            // onLayout.
            post(new CardStackRunner(this));
        }
    }

    public OnCardSelectedListener getOnCardSelectedListener() {
        return onCardSelectedListener;
    }

    public interface OnCardSelectedListener {
        void onCardSelected(View card, int position);
    }
}
