/*
 * Shows each market as a radio-button row in a RecyclerView and passes a row's market to a
 * MarketSelectListener when its checked state changes. The listener must be set on the adapter
 * before rows are created, because each holder copies it in onCreateViewHolder and later changes
 * do not reach existing holders.
 */
package com.velroza.ui.request.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.model.domain.Market;

import java.util.List;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.MarketViewHolder> {

    public List<Market> markets;
    public MarketSelectListener marketClickListener;

    public MarketListAdapter(List<Market> markets) {
        this.markets = markets;
    }

    @Override
    public int getItemCount() {
        // The list is used as given, not copied, so changes made to it elsewhere show up in this
        // count.
        return markets.size();
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        final Market market = markets.get(position);
        holder.rbMarket.setText(market.name);
        // The listener is replaced on each bind, so a recycled row reports the market now at its
        // position rather than an earlier one.
        holder.rbMarket.setOnCheckedChangeListener((button, isOn) -> holder.onMarketChecked(market, button, isOn));
        holder.rbMarket.setOnClickListener(view -> { });
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_market, parent, false);
        MarketViewHolder hldr = new MarketViewHolder(v, marketClickListener);
        return hldr;
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_item_market_rb_select)
        public RadioButton rbMarket;

        public MarketSelectListener listener;

        public MarketViewHolder(View itemView, MarketSelectListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void onMarketChecked(@NonNull Market market, CompoundButton view, boolean isChecked) {
            // The market is passed on whatever the value of isChecked.
            listener.onMarketSelected(market);
        }
    }

    public interface MarketSelectListener {
        void onMarketSelected(@NonNull Market market);
    }
}
