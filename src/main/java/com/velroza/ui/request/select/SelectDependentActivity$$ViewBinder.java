/*
 * Binds the select-dependent layout's views into the activity's public fields and wires two click
 * handlers, after the parent binder has bound the base activity's views. Each required lookup
 * carries a description naming the field, and the method where there is one, so a missing view
 * fails with that text. unbind clears the same seven fields after the parent's unbind.
 */
package com.velroza.ui.request.select;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class SelectDependentActivity$$ViewBinder<T extends SelectDependentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class views are bound before this screen's own fields.
    super.bind(finder, target, source);
    target.containerColumnOne = finder.castView(finder.findRequiredView(source, R.id.act_select_dependent_container_column_one, "field 'containerColumnOne'"), R.id.act_select_dependent_container_column_one, "field 'containerColumnOne'");
    target.containerColumnTwo = finder.castView(finder.findRequiredView(source, R.id.act_select_dependent_container_column_two, "field 'containerColumnTwo'"), R.id.act_select_dependent_container_column_two, "field 'containerColumnTwo'");
    target.containerColumnThree = finder.castView(finder.findRequiredView(source, R.id.act_select_dependent_container_column_three, "field 'containerColumnThree'"), R.id.act_select_dependent_container_column_three, "field 'containerColumnThree'");
    target.containerNewPatient = finder.castView(finder.findRequiredView(source, R.id.act_select_dependent_new_patient_container, "field 'containerNewPatient'"), R.id.act_select_dependent_new_patient_container, "field 'containerNewPatient'");
    View view;
    // One lookup serves both the field and the click listener, so the view is kept in a local and
    // reused for the next button too.
    view = finder.findRequiredView(source, R.id.act_select_dependent_btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.act_select_dependent_btn_cancel, "field 'btnCancel'");
    // ButterKnife's debouncing listener drops a repeated click that arrives in quick succession
    // before passing it on to onCancelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCancelClick(view);
      }
    });
    target.containerCancel = finder.castView(finder.findRequiredView(source, R.id.act_select_dependent_container_cancel, "field 'containerCancel'"), R.id.act_select_dependent_container_cancel, "field 'containerCancel'");
    view = finder.findRequiredView(source, R.id.act_select_dependent_btn_new_patient, "field 'btnNewPatient' and method 'onNewPatientClick'");
    target.btnNewPatient = finder.castView(view, R.id.act_select_dependent_btn_new_patient, "field 'btnNewPatient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNewPatientClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling every bound field releases the view references once the layout is unbound.
    super.unbind(target);
    target.containerColumnOne = null;
    target.containerColumnTwo = null;
    target.containerColumnThree = null;
    target.containerNewPatient = null;
    target.btnCancel = null;
    target.containerCancel = null;
    target.btnNewPatient = null;
  }
}
