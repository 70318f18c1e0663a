/*
 * A page indicator for a ViewPager that draws one marker per page and highlights the active one.
 * CIRCLE mode draws dots of the radius spaced six radii apart, with the active dot at double
 * radius. RECTANGLE mode splits the measured width into equal bars separated by gaps of one
 * fifteenth of the width. setViewPager reads the page count once from the adapter and registers a
 * listener that moves the highlight on each page selection.
 */
package com.velroza.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.view.ids.StepStyles;

public class ViewPagerIndicator extends View {
    public enum IndicatorType {
        CIRCLE,
        RECTANGLE
    }

    public ViewPager viewPager;
    public int pageCount = 0;
    public float radius = 4.0F;
    public Paint paint = new Paint();
    public int strokeColor = Color.BLACK;
    public int activeColor;
    public int inactiveColor;
    public int activeItem = 0;
    public IndicatorType indicatorType = IndicatorType.CIRCLE;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 gives the radius and index 3 the stroke colour; the TypedArray is recycled in
        // finally even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StepStyles.ViewPagerIndicator, 0, 0);

        try {
            // An unset radius attr keeps the 4.0 field default.
            radius = a.getDimension(0, radius);
            strokeColor = a.getColor(3, Color.BLACK);
        } finally {
            a.recycle();
        }

        // setPadding takes raw pixels, so these are 20px on each side.
        final int topPadding = 20;
        final int bottomPadding = 20;
        final int leftPadding = 20;
        final int rightPadding = 20;

        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);

        if(strokeColor == Color.TRANSPARENT)
            inactiveColor = Color.TRANSPARENT;
        else {
            // Non-active markers use the stroke colour from the attributes; activeColor stays 0
            // until setActiveColor is called.
            inactiveColor = strokeColor;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (indicatorType == IndicatorType.CIRCLE) {

            for(int i=0; i<pageCount; ++i) {
                // Centres sit at 6r * i + 2r; with r 4 that is 8, 32 and 56.
                float xPos = (i * 4 * radius)+(i*2*radius)+2*radius;
                // At y = 2r, the double-radius active dot just reaches the top edge.
                float yPos = 2 * radius;
                if(i == activeItem) {
                    paint.setColor(activeColor);
                    canvas.drawCircle(xPos, yPos, 2 * radius, paint);
                }
                else {
                    paint.setColor(inactiveColor);
                    canvas.drawCircle(xPos, yPos, radius, paint);
                }
            }
        } else if (indicatorType == IndicatorType.RECTANGLE) {

            for(int i=0; i<pageCount; ++i) {

                float yTop = 2 * radius;

                int viewWidth = getMeasuredWidth();
                // The integer division happens before the float conversion; a width of 310 gives
                // 20, not 20.67.
                float segment = viewWidth / 15;

                // With a width of 300 and 3 pages, each bar is (300 - 40) / 3 ≈ 86.67, so bars
                // start at 0, 106.67 and 213.33 and the last ends at 300.
                float rectWidth = (viewWidth - (pageCount -1)*segment)/pageCount;
                float xStart;
                if(i==0){ xStart=0;}
                else {xStart = rectWidth*i + segment*i; }
                float xEnd = rectWidth + xStart;

                // Bars run from 2r down to the full measured height.
                float yLoc = getMeasuredHeight();

                if(i == activeItem) {
                    paint.setColor(activeColor);
                    canvas.drawRect(xStart, yTop, xEnd, yLoc, paint);
                }
                else {
                    paint.setColor(inactiveColor);
                    canvas.drawRect(xStart, yTop, xEnd, yLoc, paint);
                }
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(widthMeasureSpec);

        // CIRCLE mode always measures itself, and RECTANGLE mode does too unless its width is
        // EXACTLY. With r 4 and 3 pages the width is 56 + 8 + 40 = 104 and the height is 16 + 40 =
        // 56.
        if (mode != MeasureSpec.EXACTLY || indicatorType == IndicatorType.CIRCLE) {
            final int pixelsBetweenIcons = 6;

            int desiredWidth = (int)(pixelsBetweenIcons * radius * (pageCount - 1) + 2 * radius);
            int fullWidth = (int)(2 * radius + desiredWidth) + getPaddingLeft() + getPaddingRight();
            int desiredHeight = (int)(2 * radius) * 2 + getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(fullWidth, desiredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setActiveColor(int color) {
        activeColor = color;
    }

    /**
     * No range check is made; invalidate repaints the markers and requestLayout re-measures the
     * view.
     */
    public void setActiveItem(int newDotPosition) {
        activeItem = newDotPosition;
        invalidate();
        requestLayout();
    }

    public void setIndicatorType(IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
    }

    /**
     * The pager must already have an adapter, and later changes to its page count are not picked
     * up. Each call adds another page-change listener.
     */
    public void setViewPager(ViewPager viewPager) {

        this.viewPager = viewPager;
        pageCount = viewPager.getAdapter().getCount();
        setActiveItem(viewPager.getCurrentItem());

        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setActiveItem(position);
            }
        });
    }
}
