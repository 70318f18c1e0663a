/*
 * Pages one MarketFragment per entry of the markets list, handing each fragment its Market as a
 * parcelable argument.
 */
package app.about;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velroza.model.domain.Market;
import com.velroza.ui.about.MarketFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MarketPagerAdapter
extends FragmentPagerAdapter {
    public List<Market> markets;
    
    public MarketPagerAdapter(final FragmentManager fm, final List<Market> markets) {
        super(fm);
        this.markets = markets;
    }
    
    @Override
    public int getCount() {
        // The list is read on every call, so an empty list gives no pages and a null list throws
        // NullPointerException.
        return this.markets.size();
    }
    
    @Override
    public Fragment getItem(final int position) {
        // Builds a fresh fragment per call; position must lie in 0..size-1, or List.get throws
        // IndexOutOfBoundsException.
        final Market market = this.markets.get(position);
        final Fragment fragment = new MarketFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("extra_market", market);
        fragment.setArguments(arguments);
        return fragment;
    }
}
