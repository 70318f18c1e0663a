/*
 * Shows the about screen: a pager of service markets with an indicator, the installed app version,
 * and a status line that retries the load when tapped. onCreate injects dependencies, sets the
 * layout and starts loadMarkets. That stream puts the session's nearest market first and then
 * hands the list to showMarkets, or hands the error to showLoadError. The loaded list is kept in
 * markets so that onMarketSelected, driven by a bus event, can open the detail screen at the
 * tapped market. The subscription is disposed in onDestroy.
 */
package com.velroza.ui.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Market;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.about.market.MarketDetailActivity;
import com.velroza.ui.component.ViewPagerIndicator;
import com.velroza.ui.shared.SimpleWebViewActivity;
import com.squareup.otto.Subscribe;

import app.data.MarketRepository;
import app.di.AppComponent;
import app.session.SessionManager;
import app.about.MarketPagerAdapter;
import app.model.holder.MarketHolder;
import app.ui.navigation.NavigationItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.act_about_vp_markets)
    public ViewPager vpMarkets;
    @Bind(R.id.act_about_vpi_markets)
    public ViewPagerIndicator vpiMarkets;
    @Bind(R.id.act_about_tv_app_version)
    public TextView txtAppVersion;
    @Bind(R.id.act_about_tv_status)
    public TextView tvStatus;

    public MarketRepository marketRepository;
    public SessionManager marketSelection;

    public List<Market> markets;
    public Disposable marketsSubscription;

    /**
     * Builds, without starting it, the same web view intent that the bound privacy button starts;
     * the title travels as a string resource id.
     */
    public static Intent newPrivacyPolicyIntent(Context ctx) {
        Intent intent = new Intent(ctx, SimpleWebViewActivity.class);
        intent.putExtra("extra_content_title", R.string.about_privacy_title);
        intent.putExtra("extra_content_url", "https://www.clinic-service.example/privacy-policy-embedded");
        return intent;
    }

    /**
     * Builds the terms web view intent that the bound terms button also starts, returned unstarted
     * for the caller to launch.
     */
    public static Intent newTermsIntent(Context ctx) {
        Intent intent = new Intent(ctx, SimpleWebViewActivity.class);
        intent.putExtra("extra_content_title", R.string.about_terms_title);
        intent.putExtra("extra_content_url", "https://www.clinic-service.example/terms-of-service-embedded");
        return intent;
    }

    /**
     * The repository's scheduler transformer decides which threads the work runs on.
     * moveSelectedMarketFirst runs on each emitted list before showMarkets receives it, and errors
     * go to showLoadError instead of being thrown.
     */
    public final void loadMarkets(){
        // subscribe to markets
        marketsSubscription = marketRepository.marketService.getMarkets()
                .compose(marketRepository.scheduler.<List<Market>>transformer())
                .doOnNext(this::moveSelectedMarketFirst)
                .subscribe(this::showMarkets, this::showLoadError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Finds the index of the first market whose id equals the nearest market's id; with no match
     * the loop ends with i equal to the size and the list is left unchanged. The list is changed
     * in place, so it must be mutable. Example: ids A, B, C with nearest C gives i = 2, and remove
     * then insert at 0 yields C, A, B.
     */
    public final void moveSelectedMarketFirst(List<Market> markets) {
        Market market = marketSelection.getNearestMarket();

        int i = 0;
        for (Market marketOption : markets) {
           if (marketOption.id.equals(market.id)) {
               break;
           }
            i++;
        }

        if (i < markets.size()) {
            markets.add(0, markets.remove(i));
        }
    }

    /**
     * The status line doubles as a retry button: tapping it hides it and calls loadMarkets again.
     * The throwable itself is not displayed.
     */
    public final void showLoadError(Throwable t) {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setOnClickListener(v -> {
            tvStatus.setVisibility(View.GONE);
            loadMarkets();
        });
    }

    /**
     * Stores the list for onMarketSelected, then builds a fresh adapter each call, so a successful
     * retry replaces the pages instead of adding to them.
     */
    public final void showMarkets(List<Market> markets){
        this.markets = markets;

        vpiMarkets.setIndicatorType(ViewPagerIndicator.IndicatorType.RECTANGLE);
        MarketPagerAdapter adapter = new MarketPagerAdapter(getSupportFragmentManager(), markets);
        vpMarkets.setAdapter(adapter);
        vpiMarkets.setViewPager(vpMarkets);
        vpiMarkets.setActiveColor(getResources().getColor(R.color.indicator_selected));
    }

    @Override
    public String getScreenName() {
        return "About";
    }

    @Override
    public NavigationItem getNavigationItem() {
        return NavigationItem.ABOUT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppComponent) DispatchApplication.appComponent).aboutActivityInjector.inject(this);

        setContentView(R.layout.activity_about);
        setTitle(R.string.about_title);

        // Runs after injection and after the layout is set, since the stream reads the injected
        // repository and session and its results fill the bound pager and status views.
        loadMarkets();

        // Any failure reading this package's info falls back to a fixed unknown-version string, so
        // the version line is always filled.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            txtAppVersion.setText(packageInfo.versionName);
        }
        catch(Exception ex) {
            txtAppVersion.setText(R.string.about_unknown_version);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A load still running when the screen closes is dropped.
        if (marketsSubscription != null) {
            marketsSubscription.dispose();
        }
    }

    /**
     * Called by the Otto bus for each MarketHolder event, such as the one a market page posts when
     * its service area button is tapped.
     */
    @Subscribe
    public void onMarketSelected(MarketHolder eventHolder) {

        // start intent
        Intent intent = new Intent(this, MarketDetailActivity.class);
        intent.putExtra("extra_markets", new ArrayList<Market>(markets));
        // indexOf matches by Market.equals against the stored list; a market not found there sends
        // -1 as the start index. The list is copied into a new ArrayList before being put as an
        // extra.
        intent.putExtra("extra_start_on_index", markets.indexOf(eventHolder.market));
        startActivity(intent);
    }
}
