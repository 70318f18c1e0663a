/*
 * Assigns a suggestion row's title and subtitle text views to the view holder, failing if either
 * id is missing or is not a TextView, and nulls both on unbind.
 */
package com.velroza.ui.request.address;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroza.R;

public class PlaceSuggestionAdapter$PlaceSuggestionViewHolder$$ViewBinder<T extends PlaceSuggestionAdapter.PlaceSuggestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_place_suggestion_tv_place_line_one, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.view_place_suggestion_tv_place_line_one, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.view_place_suggestion_tv_place_line_two, "field 'txtSubTitle'");
    target.txtSubTitle = (TextView) finder.castView(view, R.id.view_place_suggestion_tv_place_line_two, "field 'txtSubTitle'");
  }

  @Override public void unbind(T target) {
    // Clears both fields so the holder no longer refers to the row's views.
    target.txtTitle = null;
    target.txtSubTitle = null;
  }
}
