/*
 * A round button view whose background is an oval ShapeDrawable. setColorNormal paints that oval,
 * setShowShadow sets the elevation, and setButtonSize picks which of two fixed diameters onMeasure
 * reports. The parent's measure specs are ignored, so the view is always a square of that size.
 */
package com.velroza.ui.component;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image button: its icon sits on a circle of the normal colour, 56 dp across (40 dp for the
 * mini size), raised by a shadow unless that is switched off.
 */
public class FloatingActionButton extends ImageView {
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    private int buttonSize = SIZE_NORMAL;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
        setBackground(circle);
        setClickable(true);
        setShowShadow(true);
    }

    public void setColorNormal(int color) {
        circle.getPaint().setColor(color);
        invalidate();
    }

    public void setShowShadow(boolean showShadow) {
        // Elevation is in pixels, so 6 dp becomes 6 times the density, which is 18 px at density
        // 3.
        setElevation(showShadow ? 6 * getResources().getDisplayMetrics().density : 0);
    }

    public void setButtonSize(int size) {
        // An unchanged size skips the extra layout pass.
        if (buttonSize != size) {
            buttonSize = size;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a normal button is 112 px across and a mini one 80 px. Any size other than
        // SIZE_MINI counts as normal.
        int diameter = Math.round((buttonSize == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
        setMeasuredDimension(diameter, diameter);
    }
}
