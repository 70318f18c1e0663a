/*
 * Extends the base activity binder to wire the market detail screen. After the base binding, bind
 * looks up the required pager and indicator views by id and casts them into vpMarkets and
 * vpiMarkets. unbind clears both fields after the base unbind. A missing view, or one of another
 * type, fails at its lookup or cast.
 */
package com.velroza.ui.about.market;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;
import com.velroza.ui.component.ViewPagerIndicator;

public class MarketDetailActivity$$ViewBinder<T extends MarketDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source,  R.id.act_market_detail_vp_markets, "field 'vpMarkets'");
        target.vpMarkets = (ViewPager) finder.castView(view,  R.id.act_market_detail_vp_markets, "field 'vpMarkets'");
        view = (View) finder.findRequiredView(source,  R.id.act_market_detail_vpi_indicator, "field 'vpiMarkets'");
        target.vpiMarkets = (ViewPagerIndicator) finder.castView(view,  R.id.act_market_detail_vpi_indicator, "field 'vpiMarkets'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.vpMarkets = null;
        target.vpiMarkets = null;
    }
}
