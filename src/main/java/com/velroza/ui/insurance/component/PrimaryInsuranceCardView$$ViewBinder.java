/*
 * Binds the primary insurance view's five views to their fields by id, each as required, so an id
 * missing from the inflated layout fails the bind. No click listeners are set here; the view's own
 * setters attach them to btnAdd and editContainer. unbind sets all five fields back to null.
 */
package com.velroza.ui.insurance.component;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class PrimaryInsuranceCardView$$ViewBinder<T extends PrimaryInsuranceCardView>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_primary_insurance_comp_container_card, "field 'containerActiveCard'");
    target.containerActiveCard = finder.castView(view, R.id.view_primary_insurance_comp_container_card, "field 'containerActiveCard'");

    view = finder.findRequiredView(source, R.id.view_primary_insurance_comp_btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.view_primary_insurance_comp_btn_add, "field 'btnAdd'");

    view = finder.findRequiredView(source, R.id.view_primary_insurance_comp_tv_company_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_primary_insurance_comp_tv_company_name, "field 'tvName'");

    view = finder.findRequiredView(source, R.id.view_primary_insurance_comp_tv_card_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.view_primary_insurance_comp_tv_card_number, "field 'tvNumber'");

    // Bound as a plain layout so setEditButtonClickListener can make the whole container
    // clickable.
    view = finder.findRequiredView(source, R.id.view_primary_insurance_comp_container_btn_edit, "field 'editContainer'");
    target.editContainer = finder.castView(view, R.id.view_primary_insurance_comp_container_btn_edit, "field 'editContainer'");
  }

  @Override public void unbind(T target) {

    target.containerActiveCard = null;

    target.btnAdd = null;

    target.tvName = null;

    target.tvNumber = null;

    target.editContainer = null;
  }
}
