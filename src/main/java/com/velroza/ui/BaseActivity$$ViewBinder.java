/*
 * ButterKnife view binder for BaseActivity's two optional toolbar fields.
 */
package com.velroza.ui;

import android.content.Context;

import butterknife.ButterKnife;

/**
 * Binds BaseActivity's views; every screen's binder extends it. The toolbar and its title are
 * optional: only some layouts have them, so their ids are looked up by name.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    // getIdentifier returns 0 when the package has no id of that name, which leaves the field null
    // instead of failing.
    int toolbarId = context.getResources().getIdentifier("view_toolbar_tb", "id", context.getPackageName());
    int titleId = context.getResources().getIdentifier("view_toolbar_tv_title", "id", context.getPackageName());
    target.tbToolbar = toolbarId == 0 ? null : finder.findOptionalView(source, toolbarId, null);
    target.tvTitle = titleId == 0 ? null : finder.findOptionalView(source, titleId, null);
  }

  /**
   * Clears both references so an unbound activity holds none of its views.
   */
  @Override public void unbind(T target) {
    target.tbToolbar = null;
    target.tvTitle = null;
  }
}
