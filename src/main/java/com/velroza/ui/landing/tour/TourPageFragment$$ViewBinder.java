/*
 * Binds the eight views of one tour page to TourPageFragment's fields and clears them all in
 * unbind. Unlike the activity binders, it has no base binder to call. Every lookup is required, so
 * the page layout must contain all eight ids even though each page hides some of them; a missing
 * id throws with the field's description.
 */
package com.velroza.ui.landing.tour;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class TourPageFragment$$ViewBinder<T extends TourPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_tour_new_iv_image, "field 'ivTourImage'");
    target.ivTourImage = finder.castView(view, R.id.frag_tour_new_iv_image, "field 'ivTourImage'");
    view = finder.findRequiredView(source, R.id.frag_tour_tv_number, "field 'tvPageNumber'");
    target.tvPageNumber = finder.castView(view, R.id.frag_tour_tv_number, "field 'tvPageNumber'");
    view = finder.findRequiredView(source, R.id.frag_tour_new_tv_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.frag_tour_new_tv_header, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.frag_tour_tv_page_5_header, "field 'tvPageFiveHeader'");
    target.tvPageFiveHeader = finder.castView(view, R.id.frag_tour_tv_page_5_header, "field 'tvPageFiveHeader'");
    view = finder.findRequiredView(source, R.id.frag_tour_new_tv_body, "field 'tvBody'");
    target.tvBody = finder.castView(view, R.id.frag_tour_new_tv_body, "field 'tvBody'");
    // The treatments list and the two containers below are shown only on some pages, yet they are
    // bound on every page.
    view = finder.findRequiredView(source, R.id.frag_tour_lv_treatments, "field 'rvTreatments'");
    target.rvTreatments = finder.castView(view, R.id.frag_tour_lv_treatments, "field 'rvTreatments'");
    view = finder.findRequiredView(source, R.id.frag_tour_insurance_logos, "field 'containerInsuranceLogos'");
    target.containerInsuranceLogos = finder.castView(view, R.id.frag_tour_insurance_logos, "field 'containerInsuranceLogos'");
    view = finder.findRequiredView(source, R.id.frag_tours_reviews_holder, "field 'reviewsContainer'");
    target.reviewsContainer = finder.castView(view, R.id.frag_tours_reviews_holder, "field 'reviewsContainer'");
  }

  /**
   * Unbind only drops the references and leaves the views untouched, so the fragment must not use
   * these fields until they are bound again.
   */
  @Override public void unbind(T target) {
    target.ivTourImage = null;
    target.tvPageNumber = null;
    target.tvHeader = null;
    target.tvPageFiveHeader = null;
    target.tvBody = null;
    target.rvTreatments = null;
    target.containerInsuranceLogos = null;
    target.reviewsContainer = null;
  }
}
