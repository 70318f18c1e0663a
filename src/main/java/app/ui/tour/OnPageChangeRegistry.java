/*
 * Lets a tour page add and later remove its own pager scroll listener on the activity.
 */
package app.ui.tour;

import androidx.viewpager.widget.ViewPager;

/**
 * Implemented by the activity that holds the tour pager, so each page can follow its scrolling.
 */
public interface OnPageChangeRegistry {
    void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

    void removeOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);
}
