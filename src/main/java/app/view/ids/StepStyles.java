/*
 * Holds the styleable arrays under short names for the step views and the pager indicator.
 */
package app.view.ids;

import com.velroza.R;

/**
 * The attribute arrays the custom views read their XML attributes by (R.styleable entries; the
 * views read them by index, in the order each declare-styleable lists its attrs).
 */
public final class StepStyles {
    /** 0 radius (dimension), 3 stroke colour (color). */
    public static final int[] ViewPagerIndicator = R.styleable.ViewPagerIndicator;
    /** 0 completed colour, 1 uncompleted colour. */
    public static final int[] VerticalStepGroupView = R.styleable.VerticalStepGroupView;
    /**
     * 0 label text size, 1 circle width, 2 circle radius (dimensions), 3 completed text colour, 4
     * uncompleted text colour, 5 completed (boolean), 6 label (string).
     */
    public static final int[] VerticalStep = R.styleable.VerticalStep;

    /**
     * Only static arrays here, so no instances; the arrays are the R.styleable arrays themselves,
     * not copies.
     */
    private StepStyles() {
    }
}
