/*
 * Binds the single treatment text view of one list row to its holder field, throwing if the row
 * layout lacks that id, and clears the field again on unbind.
 */
package com.velroza.ui.landing.tour;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class TreatmentListAdapter$TreatmentViewHolder$$ViewBinder<T extends TreatmentListAdapter.TreatmentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_list_tv_treatment, "field 'tvTreatment'");
    target.tvTreatment = finder.castView(view, R.id.view_list_tv_treatment, "field 'tvTreatment'");
  }

  @Override public void unbind(T target) {
    target.tvTreatment = null;
  }
}
