/*
 * Connects a market row's holder to its layout. bind finds the required radio button by id and
 * casts it into rbMarket, with the field name used in the failure message. unbind clears the field
 * so the holder drops the view.
 */
package com.velroza.ui.request.market;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.velroza.R;

public class MarketListAdapter$MarketViewHolder$$ViewBinder<T extends MarketListAdapter.MarketViewHolder> implements ButterKnife.ViewBinder<T> {

    public MarketListAdapter$MarketViewHolder$$ViewBinder() {
        super();
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        final View view = (View) finder.findRequiredView(source, R.id.view_item_market_rb_select, "field 'rbMarket'");
        target.rbMarket = (RadioButton) finder.castView(view, R.id.view_item_market_rb_select, "field 'rbMarket'");
    }

    @Override
    public void unbind(T target) {
        target.rbMarket = null;
    }
}
