/*
 * Connects the notes fragment's three text fields and their three clear icons to its fields, and
 * routes the done button to onDoneClicked. unbind nulls the six fields so the fragment drops its
 * view references.
 */
package com.velroza.ui.request.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;

public class EditRequestAddressNotesFragment$$ViewBinder<T extends EditRequestAddressNotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is absent from the layout, and each cast fails on a
    // view of the wrong type; the message names the field or method.
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_iv_apt_close, "field 'ivAptClose'");
    target.ivAptClose = (ImageView) finder.castView(view, R.id.frag_edit_address_notes_iv_apt_close, "field 'ivAptClose'");
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_iv_business_close, "field 'ivBusinessClose'");
    target.ivBusinessClose = (ImageView) finder.castView(view, R.id.frag_edit_address_notes_iv_business_close, "field 'ivBusinessClose'");
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_iv_additional_close, "field 'ivAdditionalNotes'");
    target.ivAdditionalNotes = (ImageView) finder.castView(view, R.id.frag_edit_address_notes_iv_additional_close, "field 'ivAdditionalNotes'");
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_et_apt, "field 'etApt'");
    target.etApt = (EditText) finder.castView(view, R.id.frag_edit_address_notes_et_apt, "field 'etApt'");
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_et_business, "field 'etBusiness'");
    target.etBusiness = (EditText) finder.castView(view, R.id.frag_edit_address_notes_et_business, "field 'etBusiness'");
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_et_additional, "field 'etAdditional'");
    target.etAdditional = (EditText) finder.castView(view, R.id.frag_edit_address_notes_et_additional, "field 'etAdditional'");
    // The done button is not kept in a field, so its listener is the only link between it and the
    // fragment.
    view = finder.findRequiredView(source, R.id.frag_edit_address_notes_btn_done, "method 'onDoneClicked'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, then calls onDoneClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onDoneClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears the same six fields that bind assigned.
    target.ivAptClose = null;
    target.ivBusinessClose = null;
    target.ivAdditionalNotes = null;
    target.etApt = null;
    target.etBusiness = null;
    target.etAdditional = null;
  }
}
