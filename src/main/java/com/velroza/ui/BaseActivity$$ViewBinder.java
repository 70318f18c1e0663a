package com.velroza.ui;

import butterknife.ButterKnife;

import com.velroza.R;

/**
 * Binds BaseActivity's views; every screen's binder extends it. The toolbar is optional, since
 * only some layouts have one.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tbToolbar = finder.findOptionalView(source, R.id.view_toolbar_tb, null);
  }

  @Override public void unbind(T target) {
    target.tbToolbar = null;
  }
}
