/*
 * Binds the patient insurance view's four view fields and routes taps on the add-card icon and the
 * add-insurance text to the same action. Each tap casts the view's interactionListener to
 * InsuranceCardClickListener. It then logs an add-card press through that listener's activity and
 * opens the insurance scanner. unbind nulls the four fields; the text view is never stored.
 */
package com.velroza.ui.insurance.component;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;

import app.ui.profile.edit.InsuranceCardClickListener;

public class PatientInsuranceCardView$$ViewBinder<T extends PatientInsuranceCardView>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_patient_insurance_no_cards_container, "field 'containerNoCards'");
    target.containerNoCards = finder.castView(view, R.id.view_patient_insurance_no_cards_container, "field 'containerNoCards'");

    view = finder.findRequiredView(source, R.id.view_patient_insurance_cards_container, "field 'containerCards'");
    target.containerCards = finder.castView(view, R.id.view_patient_insurance_cards_container, "field 'containerCards'");

    view = finder.findRequiredView(source, R.id.view_patient_insurance_cards_stack, "field 'cardStack'");
    target.cardStack = finder.castView(view, R.id.view_patient_insurance_cards_stack, "field 'cardStack'");

    // One lookup serves both a field and a click method, so the found view receives the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.view_patient_insurance_iv_add_card, "field 'addInsuranceButton' and method 'onAddInsuranceClicked'");
    target.addInsuranceButton = finder.castView(view, R.id.view_patient_insurance_iv_add_card, "field 'addInsuranceButton'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Requires that setInteractionListener was called with an InsuranceCardClickListener
        // before any tap reaches this handler.
        InsuranceCardClickListener listener = (InsuranceCardClickListener) target.interactionListener;
        listener.activity.analyticsTracker.trackButtonPress("insurance_add_card");
        listener.activity.openInsuranceScanner();
      }
    });

    // This text view is looked up only to attach the same click handling as the icon; no field
    // keeps it.
    view = finder.findRequiredView(source, R.id.view_patient_insurance_tv_add_insurance, "method 'onAddInsuranceClicked'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        InsuranceCardClickListener listener = (InsuranceCardClickListener) target.interactionListener;
        listener.activity.analyticsTracker.trackButtonPress("insurance_add_card");
        listener.activity.openInsuranceScanner();
      }
    });
  }

  @Override public void unbind(T target) {

    target.containerNoCards = null;

    target.containerCards = null;

    target.cardStack = null;

    target.addInsuranceButton = null;
  }
}
