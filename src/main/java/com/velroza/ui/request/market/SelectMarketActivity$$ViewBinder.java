/*
 * Binds the market-list activity's RecyclerView into rvMarkets after the base activity's views are
 * bound. It clears the field after the base unbinds, so the parent binder's fields are handled
 * first in both directions.
 */
package com.velroza.ui.request.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class SelectMarketActivity$$ViewBinder<T extends SelectMarketActivity> extends BaseActivity$$ViewBinder<T> {

    public SelectMarketActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails with the quoted field name if the layout lacks this id.
        final View view = (View) finder.findRequiredView(source, R.id.act_select_market_rv_markets, "field 'rvMarkets'");
        target.rvMarkets = (RecyclerView) finder.castView(view, R.id.act_select_market_rv_markets, "field 'rvMarkets'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvMarkets = null;
    }
}
