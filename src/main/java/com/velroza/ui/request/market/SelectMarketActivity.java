/*
 * Lets the user choose a market from a list. Each resume fetches the markets through the
 * presenter's repository, and showMarkets sorts them by name and fills the RecyclerView. Picking
 * one stores it as the session's nearest market and closes the screen. The fetch subscription
 * lives from onResume to onPause.
 */
package com.velroza.ui.request.market;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.Market;
import com.velroza.ui.PresenterActivity;

import app.data.MarketRepository;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.request.market.MarketPresenter;
import app.request.market.MarketView;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class SelectMarketActivity extends PresenterActivity<MarketPresenter, MarketView> implements MarketView {

    @Bind(R.id.act_select_market_rv_markets)
    public RecyclerView rvMarkets;
    public Disposable marketsSubscription;

    public SelectMarketActivity() {

    }

    @Override
    public void showMarkets(List<Market> markets) {
        // Sorts the passed list in place with String.compareTo, which is case-sensitive, so "b"
        // comes after "Z". A null name would throw.
        Collections.sort(markets, (m1, m2) -> m1.name.compareTo(m2.name));
        rvMarkets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MarketListAdapter adapter = new MarketListAdapter(markets);
        // The choice is written to the session before finish, so it is already stored when this
        // screen closes.
        adapter.marketClickListener = market -> {
            sessionManager.setNearestMarket(market);
            finish();
        };
        rvMarkets.setAdapter(adapter);
    }

    @Override
    public void inject(ModuleMarker component) {
        ((AppComponent) component).selectMarketActivityInjector.inject(this);
    }

    @Override
    public String getScreenName() {
        return "Select Market";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_market);
    }

    /**
     * Markets are fetched again on every resume, and each result builds a new adapter. Results
     * arrive on the main thread, where showMarkets touches views; a fetch still running when the
     * screen pauses is dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        MarketPresenter marketPresenter = this.presenter;
        MarketRepository marketRepository = marketPresenter.repository;
        // The presenter's repository and view are read directly. Fetch errors go to the
        // presenter's handleError.
        marketsSubscription = marketRepository.marketService.getMarkets()
                .observeOn(marketRepository.scheduler.mainThread())
                .subscribe(((MarketView) marketPresenter.view)::showMarkets, throwable -> marketPresenter.handleError(throwable));
    }

    @Override
    public void onPause() {
        super.onPause();
        marketsSubscription.dispose();
    }
}
