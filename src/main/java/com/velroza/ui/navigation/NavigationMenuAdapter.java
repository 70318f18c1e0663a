/*
 * Recycler adapter for the navigation drawer with one row per NavigationItem constant.
 * onCreateViewHolder inflates a row and has ButterKnife fill its view fields. onBindViewHolder
 * then colours the row, shows or hides its indicator depending on whether its item equals the
 * selected item, and sets its title and icon. A click posts a NavigationItemHolder on the Otto bus
 * rather than calling back directly, so whoever subscribes to that event decides where to go.
 */
package com.velroza.ui.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.squareup.otto.Bus;

import app.ui.navigation.NavigationItem;
import app.ui.navigation.NavigationItemHolder;

public class NavigationMenuAdapter extends RecyclerView.Adapter {
    /**
     * Holds the four views of one row. They are filled by the generated binder when the
     * constructor calls ButterKnife.bind.
     */
    public static class NavigationMenuViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_nav_item_rl_container)
        public RelativeLayout itemContainer;
        @Bind(R.id.view_nav_item_ll_selected_indicator)
        public View selectedIndicator;
        @Bind(R.id.view_nav_item_tv_title)
        public TextView tvNaveItem;
        @Bind(R.id.view_nav_item_iv_icon)
        public ImageView ivIcon;

        public NavigationMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Event bus that receives a NavigationItemHolder on each row click.
     */
    public Bus bus;
    /**
     * Item drawn as selected; it is compared with equals against each row's item.
     */
    public NavigationItem selectedItem;
    public NavigationItem[] items;

    public  NavigationMenuAdapter(Bus bus, NavigationItem autoSelectedItem) {
        // Rows follow the enum's declaration order, so position n shows the constant whose ordinal
        // is n. The fragment's switch on ordinal depends on this.
        this.items = NavigationItem.values();
        this.bus = bus;
        this.selectedItem = autoSelectedItem;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavigationMenuViewHolder vh = (NavigationMenuViewHolder) holder;
        final NavigationItem item = items[position];

        // Exactly the rows equal to selectedItem get the selected colour, the visible indicator
        // and a selected icon state; every other row gets the default colour and a GONE indicator.
        boolean isSelected = selectedItem.equals(item);

        int colorResId = isSelected ? R.color.navigation_item_selected : R.color.navigation_item;
        int color = vh.itemContainer.getResources().getColor(colorResId);

        vh.itemContainer.setBackgroundColor(color);
        // Both branches set visibility, so a recycled holder never keeps the indicator from an
        // earlier row.
        vh.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        vh.tvNaveItem.setText(item.titleResId);
        vh.ivIcon.setImageResource(item.iconResId);
        vh.ivIcon.setSelected(isSelected);

        // Recycled holders get a fresh listener on each bind, which captures the current row's
        // item. The event also carries the container view that was clicked.
        vh.itemContainer.setOnClickListener((view) -> bus.post(new NavigationItemHolder(item, vh.itemContainer)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params resolve.
        View navItemView = inflater.inflate(R.layout.view_list_navigation_item, parent, false);
        return new NavigationMenuViewHolder(navItemView);
    }
}
