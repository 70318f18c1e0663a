/*
 * Binds a ProfileSelectActivity to its views. After the base binding, bind stores the required
 * patients RecyclerView in gridPatients. unbind nulls that field after the base unbind, so the
 * activity drops its reference to the view.
 */
package com.velroza.ui.profile.select;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class  ProfileSelectActivity$$ViewBinder<T extends ProfileSelectActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_profile_select_gv_patients, "field 'gridPatients'");
    target.gridPatients = finder.castView(view, R.id.act_profile_select_gv_patients, "field 'gridPatients'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gridPatients = null;
  }
}
