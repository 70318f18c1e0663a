/*
 * ButterKnife view binder for the navigation menu fragment: bind fills the menu list and user-name
 * text fields from the required views in the source, and unbind nulls them.
 */
package com.velroza.ui.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velroza.R;

public class NavigationMenuFragment$$ViewBinder<T extends NavigationMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error findRequiredView raises if this id is absent
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.frag_navigation_menu_rv_menu, "field 'rvMenu'");
    target.rvMenu = finder.castView(view, R.id.frag_navigation_menu_rv_menu, "field 'rvMenu'");
    view = finder.findRequiredView(source, R.id.frag_navigation_menu_tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.frag_navigation_menu_tv_user_name, "field 'tvUserName'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the fragment's references to views from a destroyed layout.
    target.rvMenu = null;
    target.tvUserName = null;
  }
}
