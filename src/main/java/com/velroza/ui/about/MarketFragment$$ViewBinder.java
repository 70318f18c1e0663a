/*
 * Binds a market page's background image, name and hours views into the fragment's fields, and
 * wires its two buttons with debounced listeners. The call button starts a dial intent for the
 * session's contact number only when the fragment's dialer reports that calls can be made;
 * otherwise it does nothing. The service area button posts a MarketHolder carrying the fragment's
 * market on the bus, which the about screen's onMarketSelected receives. unbind clears the three
 * view fields.
 */
package com.velroza.ui.about;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;

import app.model.holder.MarketHolder;

public class MarketFragment$$ViewBinder<T extends com.velroza.ui.about.MarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_market_iv_background, "field 'ivMarketBackground'");
    target.ivMarketBackground = finder.castView(view, R.id.frag_market_iv_background, "field 'ivMarketBackground'");
    view = finder.findRequiredView(source, R.id.frag_market_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.frag_market_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.frag_market_tv_hours, "field 'tvHours'");
    target.tvHours = finder.castView(view, R.id.frag_market_tv_hours, "field 'tvHours'");
    view = finder.findRequiredView(source, R.id.frag_market_btn_call_us, "method 'onCallMarketClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        if (target.dialer.canMakeCalls()) {
          target.startActivity(target.dialer.createCallIntent(target.sessionManager.getContactPhoneNumber()));
        }
      }
    });
    view = finder.findRequiredView(source, R.id.frag_market_btn_service_area, "method 'onServiceAreaClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // target.market is read at click time, so the event carries whatever onViewCreated loaded,
        // which is null if no market argument was given.
        target.bus.post(new MarketHolder(target.market));
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivMarketBackground = null;
    target.tvName = null;
    target.tvHours = null;
  }
}
