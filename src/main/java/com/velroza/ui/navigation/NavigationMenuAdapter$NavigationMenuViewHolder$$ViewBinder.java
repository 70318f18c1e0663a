/*
 * ButterKnife view binder for the navigation row holder: bind looks up four required views in the
 * given source and stores them on the holder's public fields, and unbind clears those same fields.
 * NavigationMenuViewHolder's constructor triggers bind through ButterKnife.bind.
 */
package com.velroza.ui.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroza.R;

public class NavigationMenuAdapter$NavigationMenuViewHolder$$ViewBinder<T extends NavigationMenuAdapter.NavigationMenuViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a missing id shows up when the holder is created.
    view = finder.findRequiredView(source, R.id.view_nav_item_rl_container, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.view_nav_item_rl_container, "field 'itemContainer'");
    view = finder.findRequiredView(source, R.id.view_nav_item_ll_selected_indicator, "field 'selectedIndicator'");
    // The selected indicator is declared as a plain View, so no cast is needed.
    target.selectedIndicator = view;
    view = finder.findRequiredView(source, R.id.view_nav_item_tv_title, "field 'tvNaveItem'");
    target.tvNaveItem = finder.castView(view, R.id.view_nav_item_tv_title, "field 'tvNaveItem'");
    view = finder.findRequiredView(source, R.id.view_nav_item_iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.view_nav_item_iv_icon, "field 'ivIcon'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.itemContainer = null;
    target.selectedIndicator = null;
    target.tvNaveItem = null;
    target.ivIcon = null;
  }
}
