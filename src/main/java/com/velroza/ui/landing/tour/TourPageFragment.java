/*
 * Shows one tour page, chosen by the position in its arguments as an index into TourPage. Pages 4
 * and 5 get special layouts, with logos and reviews or a treatments list. Every other page shows a
 * number, header, body and image, and its text slides as the pager scrolls, driven by a listener
 * that the host activity, which must implement OnPageChangeRegistry, adds after layout and removes
 * when the view is destroyed.
 */
package com.velroza.ui.landing.tour;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.velroza.R;

import util.Utils;

import app.ui.BaseFragment;
import app.ui.tour.OnPageChangeRegistry;
import app.ui.tour.TourPage;

/**
 * Fragment that shows images throughout the tour.
 */
public class TourPageFragment extends BaseFragment {

	@Bind(R.id.frag_tour_new_iv_image) public ImageView ivTourImage;
	@Bind(R.id.frag_tour_tv_number) public TextView tvPageNumber;
	@Bind(R.id.frag_tour_new_tv_header) public TextView tvHeader;
	@Bind(R.id.frag_tour_tv_page_5_header) public TextView tvPageFiveHeader;
	@Bind(R.id.frag_tour_new_tv_body) public TextView tvBody;
	@Bind(R.id.frag_tour_lv_treatments) public RecyclerView rvTreatments;
	@Bind(R.id.frag_tour_insurance_logos) public LinearLayout containerInsuranceLogos;
	@Bind(R.id.frag_tours_reviews_holder) public ScrollView reviewsContainer;

	/**
	 * Set only on regular pages; it stays null on pages 4 and 5, so onDestroyView has nothing to
	 * remove there.
	 */
	public ViewPager.OnPageChangeListener pageListener;
	/**
	 * The header's laid-out x position, captured after layout; the slide offsets are added to it.
	 */
	public float headerStartX;
	/**
	 * The last selected page other than this one; it starts at 0 and belongs to the fragment
	 * instance, not the view.
	 */
	public int currentPage;

	public static TourPageFragment newInstance(int position) {
		Bundle args = new Bundle();
		args.putInt("args_position", position);
		TourPageFragment fragment = new TourPageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return createView(inflater, parent, R.layout.fragment_tour_new);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (pageListener != null) {
			// The cast requires the host activity to implement OnPageChangeRegistry; clearing the
			// field keeps a later destroy from removing the listener twice.
			OnPageChangeRegistry registry = (OnPageChangeRegistry) getActivity();
			registry.removeOnPageChangeListener(pageListener);
			pageListener = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();
		if (args == null) {
			throw new IllegalStateException("you must pass in position to use this fragment");
		}
		final int pageIndex = args.getInt("args_position");
		TourPage[] values = TourPage.values();
		if (pageIndex < 0 || pageIndex >= values.length) {
			throw new IllegalStateException("unsupported position type");
		}

		TourPage page = values[pageIndex];

		// Get the screen width and height
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		final int screenWidth = outMetrics.widthPixels;
		float screenHeightDP = (outMetrics.heightPixels / outMetrics.density);

		// Page index 5 displays the treatments list
		if (pageIndex == 5) {
			String[] treatments = getResources().getStringArray(R.array.treatments);
			tvBody.setVisibility(View.GONE);
			tvPageNumber.setVisibility(View.GONE);
			tvHeader.setVisibility(View.GONE);
			tvPageFiveHeader.setText(page.headerResId);
			tvPageFiveHeader.setVisibility(View.VISIBLE);
			reviewsContainer.setVisibility(View.GONE);

			LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) tvHeader.getLayoutParams();
			headerParams.setMargins(0, Utils.dpToPx(getContext(), 50), 0, 0);
			tvHeader.setLayoutParams(headerParams);

			ivTourImage.setVisibility(View.GONE);
			rvTreatments.setVisibility(View.VISIBLE);
			rvTreatments.setLayoutManager(new LinearLayoutManager(getContext()));
			rvTreatments.setAdapter(new TreatmentListAdapter(treatments));
		} else if (pageIndex == 4) {
			tvHeader.setVisibility(View.GONE);
			tvBody.setVisibility(View.GONE);
			tvPageNumber.setVisibility(View.GONE);
			tvPageFiveHeader.setText(page.headerResId);
			tvPageFiveHeader.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) tvHeader.getLayoutParams();
			headerParams.setMargins(0, Utils.dpToPx(getContext(), 50), 0, 0);
			tvHeader.setLayoutParams(headerParams);

			containerInsuranceLogos.setVisibility(View.VISIBLE);
			reviewsContainer.setVisibility(View.VISIBLE);

		} else {
			tvPageNumber.setText(String.valueOf(pageIndex + 1));
			tvHeader.setText(page.headerResId);
			tvBody.setText(page.bodyResId);
			ivTourImage.setImageResource(page.imageResId);
			reviewsContainer.setVisibility(View.GONE);

			// On screens of 600dp height or less the image can be too big, so reduce the image size.
			if(screenHeightDP <= 600) {
				// The cap is 125 dp in pixels: at density 2.0 a 1200 px screen is 600 dp tall, so
				// the image is capped at 250 px.
				ivTourImage.setMaxHeight((int) (125 * outMetrics.density));

			}

			pageListener = new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// position is the leftmost visible page, so pageIndex - 1 means this page is
					// entering from the right: with a 1080 px screen and a 270 px offset, body and
					// number sit at x 810 and the header at headerStartX + 810.
					if (position == pageIndex - 1) {
						float x = screenWidth - positionOffsetPixels;
						tvBody.setX(x);
						tvHeader.setX(headerStartX + x);
						tvPageNumber.setX(x);
					} else if (position == pageIndex) {
						float tvBodyX = 0 - positionOffsetPixels;
						float tvHeaderX = headerStartX - positionOffsetPixels;
						tvBody.setX(tvBodyX);
						tvHeader.setX(tvHeaderX);
						tvPageNumber.setX(tvBodyX);
					}
				}

				@Override
				public void onPageSelected(int position) {
					if (position != pageIndex) {
						currentPage = position;
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					// ignore
				}
			};

			// Posting waits for layout so that getX returns the real position; the listener is
			// added only afterwards, so onPageScrolled never uses an unset headerStartX.
			tvHeader.post(() -> {
				headerStartX = tvHeader.getX();
				OnPageChangeRegistry registry = (OnPageChangeRegistry) getActivity();
				registry.addOnPageChangeListener(pageListener);
			});
		}

		// The fade plays on page 0 unless its listener has already recorded another selected page,
		// a value kept across a view rebuild while the fragment instance lives.
		if (pageIndex == 0 && currentPage < 1) {
			// Create a short animation on first page load
			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(500);
			fadeIn.setFillAfter(true);
			tvHeader.startAnimation(fadeIn);
			tvPageNumber.startAnimation(fadeIn);
			tvBody.startAnimation(fadeIn);
		}
	}


}
