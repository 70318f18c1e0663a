/*
 * Shows place suggestions as two-line rows in a RecyclerView and reports the tapped row's place id
 * to a single listener. The activity may swap the list directly before calling
 * notifyDataSetChanged. clearSuggestions empties whichever list is current, in place.
 */
package com.velroza.ui.request.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.model.PlaceSuggestion;

import java.util.List;

public class PlaceSuggestionAdapter extends RecyclerView.Adapter<PlaceSuggestionAdapter.PlaceSuggestionViewHolder> {

  public SuggestionClickListener clickListener;
  public List<PlaceSuggestion> suggestions;

  public interface SuggestionClickListener {
    void onSuggestionClicked(String placeId);
  }

  public PlaceSuggestionAdapter(List<PlaceSuggestion> suggestions) {
    this.suggestions = suggestions;
  }

  public void clearSuggestions() {
    // The list is emptied in place, so it must be mutable, and a list handed over through
    // showSuggestions is cleared for its caller too.
    suggestions.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return suggestions.size();
  }

  @Override
  public void onBindViewHolder(PlaceSuggestionViewHolder holder, int position) {
    PlaceSuggestion suggestion = suggestions.get(position);
    holder.txtTitle.setText(suggestion.primaryText);
    holder.txtSubTitle.setText(suggestion.secondaryText);
    // The id is that of the suggestion this row shows. clickListener is not null-checked, so it
    // must be set before any row can be tapped.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String placeId = suggestion.id;
        clickListener.onSuggestionClicked(placeId);
      }
    });
  }

  @Override
  public PlaceSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
    // passed so the layout parameters resolve.
    View viewRoot = inflater.inflate(R.layout.view_place_suggestion, parent, false);
    return new PlaceSuggestionViewHolder(viewRoot);
  }

  public static class PlaceSuggestionViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.view_place_suggestion_tv_place_line_one)
    public TextView txtTitle;
    @Bind(R.id.view_place_suggestion_tv_place_line_two)
    public TextView txtSubTitle;

    /**
     * Binds the two text views through ButterKnife as soon as the holder is built, so
     * onBindViewHolder can use them directly.
     */
    public PlaceSuggestionViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
