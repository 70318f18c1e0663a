/*
 * Feeds the tour ViewPager: the page count follows TourPage, and each page is a fresh
 * TourPageFragment built from its position.
 */
package app.ui.tour;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velroza.ui.landing.tour.TourPageFragment;

/**
 * One TourPageFragment per TourPage, by position.
 */
public class TourPagerAdapter extends FragmentStatePagerAdapter {

    public TourPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return TourPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Adding a TourPage constant adds a page.
        return TourPage.values().length;
    }
}
