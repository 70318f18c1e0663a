/*
 * Pages one ServiceAreaZipCheckFragment per entry of the markets list, giving each fragment its
 * Market as a parcelable argument.
 */
package app.about.market;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velroza.model.domain.Market;
import com.velroza.ui.about.market.ServiceAreaZipCheckFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ServiceAreaPagerAdapter
extends FragmentPagerAdapter {
    public List<Market> markets;
    
    public ServiceAreaPagerAdapter(final FragmentManager fm, final List<Market> markets) {
        super(fm);
        this.markets = markets;
    }
    
    @Override
    public int getCount() {
        // The list is read on each call; an empty list yields no pages and a null list throws.
        return this.markets.size();
    }
    
    @Override
    public Fragment getItem(final int position) {
        // position must be in 0..size-1 or List.get throws; a new fragment is built per call.
        final Market market = this.markets.get(position);
        final Fragment fragment = new ServiceAreaZipCheckFragment();
        final Bundle arguments = new Bundle();
        // This key differs from the one MarketPagerAdapter writes, so each fragment type has to
        // read its own key.
        arguments.putParcelable("extra_arg_market", market);
        fragment.setArguments(arguments);
        return fragment;
    }
}
