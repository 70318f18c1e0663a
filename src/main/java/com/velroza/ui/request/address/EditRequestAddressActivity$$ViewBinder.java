/*
 * Looks up the address screen's views by id and assigns them to the activity's fields after the
 * base binder has handled the inherited ones. unbind later nulls the same fields so the activity
 * stops holding the views.
 */
package com.velroza.ui.request.address;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class EditRequestAddressActivity$$ViewBinder<T extends EditRequestAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are in place before these are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout, and castView fails if the view
    // has the wrong type; both name the quoted field in their message.
    view = finder.findRequiredView(source, R.id.act_request_edit_address_et_search, "field 'etAddressSearch'");
    target.etAddressSearch = (EditText) finder.castView(view, R.id.act_request_edit_address_et_search, "field 'etAddressSearch'");
    view = finder.findRequiredView(source, R.id.act_request_edit_address_rv_suggestions, "field 'rvSuggestions'");
    target.rvSuggestions = (RecyclerView) finder.castView(view, R.id.act_request_edit_address_rv_suggestions, "field 'rvSuggestions'");
    view = finder.findRequiredView(source, R.id.act_request_edit_address_iv_close, "field 'btnClose'");
    target.btnClose = (ImageView) finder.castView(view, R.id.act_request_edit_address_iv_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.act_request_edit_address_tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.act_request_edit_address_tv_status, "field 'tvStatus'");
    // The results container is required and must be a FrameLayout, but is not kept
    view = finder.findRequiredView(source, R.id.act_request_edit_address_container_results, "field 'resultsContainer'");
    FrameLayout resultsContainer = (FrameLayout) finder.castView(view, R.id.act_request_edit_address_container_results, "field 'resultsContainer'");
  }

  @Override public void unbind(T target) {
    // Only the four stored fields are cleared, since the results container was never kept.
    super.unbind(target);

    target.etAddressSearch = null;
    target.rvSuggestions = null;
    target.btnClose = null;
    target.tvStatus = null;
  }
}
