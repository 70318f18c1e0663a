/*
 * Lists treatment names in a RecyclerView, one text row per name plus a trailing blank row. Rows
 * are inflated from one layout and filled by position, and any position past the array gets a
 * single space.
 */
package com.velroza.ui.landing.tour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;

/**
 * Adapter that populates a Treatment List
 */
public class TreatmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public String[] treatments;

	public TreatmentListAdapter(String[] treatments) {
		// The array is kept as given and must not be null, because getItemCount reads its length.
		this.treatments = treatments;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.view_list_treatment, parent, false);
		return new TreatmentViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		TreatmentViewHolder holder = (TreatmentViewHolder) viewHolder;
		if(position < treatments.length)
		{
			holder.tvTreatment.setText(treatments[position]);
		} else {
			holder.tvTreatment.setText(" ");
		}
	}

	// One extra blank row after the treatments
	@Override
	public int getItemCount() {
		// For 3 names this returns 4, and position 3 gets the blank text; an empty array still
		// yields one blank row.
		return treatments.length + 1;
	}

	public static class TreatmentViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.view_list_tv_treatment) public TextView tvTreatment;

		public TreatmentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
