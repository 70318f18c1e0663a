/*
 * Shows a swipeable pager of markets passed in through the launching intent, with a
 * rectangle-style indicator tied to it. onCreate sets the layout and title, builds the pager
 * adapter from the parcelled market list, opens the requested page and attaches the indicator. The
 * presenter comes from the app component through inject.
 */
package com.velroza.ui.about.market;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.Market;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.ViewPagerIndicator;

import app.about.market.MarketDetailPresenter;
import app.about.market.MarketDetailView;
import app.about.market.ServiceAreaPagerAdapter;
import app.di.AppComponent;
import app.di.ModuleMarker;

import java.util.ArrayList;

public class MarketDetailActivity extends PresenterActivity<MarketDetailPresenter, MarketDetailView>
        implements MarketDetailView {

    @Bind(R.id.act_market_detail_vp_markets)
    public ViewPager vpMarkets;
    @Bind(R.id.act_market_detail_vpi_indicator)
    public ViewPagerIndicator vpiMarkets;

    @Override public void inject(ModuleMarker injector) {
        ((AppComponent) injector).marketDetailInjector.injectMembers(this);
    }

    @Override public String getScreenName() {
        return "Market Detail";
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_market_detail);
        setTitle(R.string.service_area_title);
        // The intent must carry extras; if there are none, getExtras returns null and this line
        // throws before the pager is set up.
        ArrayList<Market> markets = getIntent().getExtras().getParcelableArrayList("extra_markets");
        vpMarkets.setAdapter(new ServiceAreaPagerAdapter(getSupportFragmentManager(), markets));
        // Without this extra the pager opens on the first market, index 0.
        vpMarkets.setCurrentItem(getIntent().getIntExtra("extra_start_on_index", 0));

        vpMarkets.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Every page change hides the keyboard, so a keyboard opened for one page's input
                // does not stay over the next page.
                hideKeyboard();
            }
        });
        vpiMarkets.setIndicatorType(ViewPagerIndicator.IndicatorType.RECTANGLE);
        vpiMarkets.setViewPager(vpMarkets);
        vpiMarkets.setActiveColor(getResources().getColor(R.color.indicator_light_selected));
    }
}
