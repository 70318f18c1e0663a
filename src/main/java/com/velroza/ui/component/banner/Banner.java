/*
 * A vertical layout of a message and two buttons, hidden until show runs. show waits the given
 * delay, makes the banner visible and slides it in; dismiss slides it out and hides it when the
 * animation ends. Both measure the banner against its parent's width to know how far to move it.
 * slide drives a 300 ms int animation through a BannerMarginAnimator, so the banner must sit in a
 * parent whose layout params are margin params.
 */
package com.velroza.ui.component.banner;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.banner.anim.BannerMarginAnimator;

/**
 * A message with two buttons that slides up from the bottom edge of its parent (its bottom margin
 * goes from minus its height to 0) and slides back out when dismissed. Each button's listener is
 * handed the banner itself.
 */
public class Banner extends LinearLayout {
    public TextView tvMessage;
    public Button btnLeft;
    public Button btnRight;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        tvMessage = new TextView(context);
        addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        btnLeft = new Button(context);
        btnLeft.setText("Dismiss");
        btnRight = new Button(context);
        btnRight.setText("Call");
        buttons.addView(btnLeft);
        buttons.addView(btnRight);
        addView(buttons);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        // Wrapping the listener makes it receive the banner rather than the button, so one handler
        // can dismiss it.
        btnLeft.setOnClickListener(view -> listener.onClick(this));
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(view -> listener.onClick(this));
    }

    /**
     * The delay is in milliseconds, and postDelayed runs the body on the UI thread.
     */
    public void show(long delay) {
        postDelayed(() -> {
            setVisibility(VISIBLE);
            // For a banner 120 px high the margin starts at -120, fully below the edge, and ends
            // at 0.
            slide(-measuredHeight(), 0, null);
        }, delay);
    }

    public void dismiss() {
        slide(0, -measuredHeight(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Measures again on every call, with the width capped at the parent's current width and the
     * height unbounded, so the result fits the current message even while the banner is gone. The
     * banner must already be attached to a parent View.
     */
    public final int measuredHeight() {
        View parent = (View) getParent();
        measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    public final void slide(int fromMargin, int toMargin, Animator.AnimatorListener endListener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromMargin, toMargin);
        animator.addUpdateListener(new BannerMarginAnimator(this, (ViewGroup.MarginLayoutParams) getLayoutParams()));
        if (endListener != null) {
            // Only dismiss passes a listener; show slides in with none.
            animator.addListener(endListener);
        }
        animator.setDuration(300);
        animator.start();
    }
}
