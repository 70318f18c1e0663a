/*
 * Custom LinearLayout that draws one step of a vertical step indicator: a circle, filled when
 * completed and outlined otherwise, with a wrapped text label beside it. The constructor reads
 * colors, sizes, completion and label from the VerticalStep styled attributes. computeLabelLayout
 * turns the label into a StaticLayout whose width depends on the measured width, so it is rebuilt
 * on size changes and by the setters before invalidate. onMeasure sizes the view from the circle,
 * the label and one fixed-height row per entry in providers.
 */
package app.cardstack;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.velroza.R;
import com.velroza.model.domain.Provider;

import util.Utils;

import app.view.ids.StepStyles;

import java.util.List;

public class StepIndicatorView extends LinearLayout {


    public List<Provider> providers;
    /**
     * These fields are static, so every construction overwrites the value shared by all instances
     * with its dp conversion.
     */
    public static int providerRowHeight = 60;
    public static int labelGap = 20;

    public int circleRadius;
    public int strokeWidth;
    public int circleWidth;

    public StaticLayout labelLayout;

    public boolean nextStepToComplete;
    public boolean isCompleted;
    public CharSequence label;

    public Point labelOffset;

    public Paint uncompletedCirclePaint;
    public Paint completedCirclePaint;
    public Paint nextStepPaint;

    public TextPaint completedTextPaint;
    public TextPaint uncompletedTextPaint;

    public StepIndicatorView(Context context) {
        super(context, null, 0);
        int completedTextColor;
        int uncompletedTextColor;
        int completedCircleColor;
        int uncompletedCircleColor;

        int labelTextSize;

        // There is no attribute set and no default style, so values come from the theme or from
        // the defaults passed to each getter below.
        TypedArray a = context.obtainStyledAttributes(null, StepStyles.VerticalStep, 0, 0);
        Resources res = getResources();
        setBackgroundColor(res.getColor(R.color.transparent));
        labelOffset = new Point();
        labelOffset.set(0, 0);

        completedTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        uncompletedTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        providerRowHeight = Utils.dpToPx(this.getContext(), 60);
        labelGap = Utils.dpToPx(this.getContext(), 20);
        strokeWidth = Utils.dpToPx(this.getContext(), 1);

        completedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uncompletedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nextStepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        uncompletedCirclePaint.setStyle(Paint.Style.STROKE);
        // Outline circles use three times the 1 dp stroke.
        uncompletedCirclePaint.setStrokeWidth(strokeWidth * 3);

        nextStepPaint.setStyle(Paint.Style.STROKE);
        nextStepPaint.setStrokeWidth(strokeWidth * 3);

        uncompletedTextColor = a.getColor(4, 0);
        completedTextColor = a.getColor(3, 0);

        completedTextPaint.setColor(completedTextColor);
        uncompletedTextPaint.setColor(uncompletedTextColor);

        uncompletedCircleColor = uncompletedTextColor;
        completedCircleColor = completedTextColor;

        completedCirclePaint.setColor(completedCircleColor);
        uncompletedCirclePaint.setColor(uncompletedCircleColor);
        isCompleted = a.getBoolean(5, false);
        label = a.getString(6);

        labelTextSize = a.getDimensionPixelSize(0,
                Utils.dpToPx(this.getContext(), 16));
        completedTextPaint.setTextSize(labelTextSize);
        uncompletedTextPaint.setTextSize(labelTextSize);

        circleWidth = a.getDimensionPixelSize(1, Utils.dpToPx(this.getContext(), 6));
        circleRadius = a.getDimensionPixelSize(2, Utils.dpToPx(this.getContext(), 8));

        setOrientation(VERTICAL);

        // Called after all reads so the TypedArray can be reused.
        a.recycle();
    }

    public Animator.AnimatorListener layoutListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Rebuilds the label layout and redraws when an animation using this listener ends.
            refreshLayout(StepIndicatorView.this);
            invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public static void refreshLayout(StepIndicatorView stepView) {
        stepView.computeLabelLayout();
    }

    private int getDesiredHeight() {
        // The circle band is the padding plus the diameter plus one stroke on each side.
        int desiredHeight = getPaddingTop() + getPaddingBottom() + circleRadius * 2;
        desiredHeight += strokeWidth * 2;
        int labelHeight = 0;
        if (labelLayout != null) {
            labelHeight = getPaddingTop() + getPaddingBottom() + Utils.dpToPx(this.getContext(), 8);
        }
        if (providers != null) {
            // Provider rows count even when no label is laid out.
            labelHeight += (providerRowHeight) * providers.size();
        }
        // For example, padding 0, radius 16 and stroke 2 give 36, while a laid-out label with 8 dp
        // = 16 px plus two rows of 120 gives 256, so 256 wins.
        return Math.max(desiredHeight, labelHeight);
    }

    private int getDesiredWidth() {
        int desiredWidth = getPaddingLeft() + getPaddingRight() + circleRadius * 2;
        if (labelLayout != null) {
            // labelLayout is null before the first computeLabelLayout, so the first measure leaves
            // out the label.
            desiredWidth += labelLayout.getWidth();
        }
        return desiredWidth;
    }

    public final void computeLabelLayout() {

        if (label == null) {
            // Replaces null with an empty string so StaticLayout always gets text.
            label = "";
        }

        TextPaint labelPaint = (isCompleted) ? completedTextPaint : uncompletedTextPaint;

        int labelX = getPaddingLeft() + circleRadius * 2 + Utils.dpToPx(this.getContext(), 10);
        // The wrap width is what remains to the right of the circle and a 10 dp gap, floored at 0
        // for views narrower than labelX.
        labelLayout = new StaticLayout(label,
                labelPaint,
                Math.max(getMeasuredWidth() - labelX, 0),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false);

        int labelY = getCircleHeight() + getPaddingTop();
        labelY += getPaddingBottom();
        // Centers the label on the padded circle band; a band of 32 and a label height of 20 give
        // 6, and a taller label gives a negative offset.
        labelY = (labelY - labelLayout.getHeight()) / 2;
        labelOffset.set(labelX, labelY);
    }

    /**
     * Returns paddingLeft plus one and a half circleWidth; circleWidth 12 gives paddingLeft + 18.
     */
    public int getCircleCenterX() {
        int x = getPaddingLeft();
        x += circleWidth;
        x += circleWidth / 2;
        return x;
    }

    public int getCircleHeight() {
        return circleRadius * 2;
    }

    public int getCircleY() {
        // Starts from getY, so the result is in the parent's coordinates, not this view's.
        int y = (int) getY();
        y += getPaddingTop();
        y += circleRadius - strokeWidth;
        return y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The center sits one stroke width right of and below the padding plus radius.
        int centerX = getPaddingLeft() + circleRadius;
        centerX += strokeWidth;
        int centerY = getPaddingTop() + circleRadius;
        centerY += strokeWidth;
        // Completion takes priority over the next-step flag.
        if (isCompleted) {
            canvas.drawCircle(centerX, centerY, circleRadius, completedCirclePaint);
        } else {
            // the next step to complete is outlined with its own paint
            if (nextStepToComplete) {
                canvas.drawCircle(centerX, centerY, circleRadius, nextStepPaint);
            } else {
                canvas.drawCircle(centerX, centerY, circleRadius, uncompletedCirclePaint);
            }
        }

        if (labelLayout != null) {
            // save and restore keep the translation from affecting later drawing.
            canvas.save();
            canvas.translate(labelOffset.x, labelOffset.y);
            labelLayout.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getDesiredWidth();
        int desiredHeight = getDesiredHeight();

        // resolveSize uses the spec size when exact, the smaller of desired and spec when at most,
        // and the desired size otherwise.
        int width = View.resolveSize(desiredWidth, widthMeasureSpec);
        int height = View.resolveSize(desiredHeight, heightMeasureSpec);

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            // The label wraps to the measured width, so a new size needs a new StaticLayout.
            computeLabelLayout();
        }
    }

    public void setCompletedColor(int color) {

        // Completed text always gets the black color resource. Only the circle and next-step
        // paints take the argument, so the next step's outline matches completed circles.
        completedTextPaint.setColor(getResources().getColor(R.color.black));
        completedCirclePaint.setColor(color);
        nextStepPaint.setColor(color);

        invalidate();
    }

    public void setUncompletedColor(int color) {
        uncompletedCirclePaint.setColor(color);
        uncompletedTextPaint.setColor(color);
        invalidate();
    }

    public void setIsCompleted(boolean value) {
        if (isCompleted != value) {
            isCompleted = value;
            // Rebuilt because the StaticLayout keeps the paint chosen by completion state.
            computeLabelLayout();
            invalidate();
        }
    }

    public void setIsNextStepToComplete(boolean value) {
        // Does not invalidate, so the new outline appears on the next redraw triggered elsewhere.
        nextStepToComplete = value;
    }

    public void setLabel(CharSequence label) {

        // TextUtils.equals treats two nulls as equal, so unchanged text skips the rebuild.
        if (!TextUtils.equals(this.label, label)) {
            this.label = label;
            computeLabelLayout();
            invalidate();
        }
    }
}
