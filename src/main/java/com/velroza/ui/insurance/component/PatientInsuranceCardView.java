/*
 * Shows a patient's insurance cards as a stack, or a no-cards container when there are none.
 * setInsurances rebinds the existing card views in place when the new list has the same ids, in
 * the same order, as the adapter's. Otherwise it rebuilds the stack with a fresh
 * InsuranceCardAdapter, toggles the two containers, hides the add button past two cards and sizes
 * the stack. Card taps go to the interaction listener, which must be an
 * InsuranceCardClickListener.
 */
package com.velroza.ui.insurance.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.model.domain.Insurance;
import com.velroza.ui.component.CardStackLayout;

import app.insurance.ui.InsuranceCardAdapter;
import app.ui.profile.edit.InsuranceCardClickListener;

import java.util.List;

public class PatientInsuranceCardView extends LinearLayout {

  @Bind(R.id.view_patient_insurance_no_cards_container)
  public LinearLayout containerNoCards;

  @Bind(R.id.view_patient_insurance_cards_container)
  public LinearLayout containerCards;

  @Bind(R.id.view_patient_insurance_cards_stack)
  public CardStackLayout cardStack;

  @Bind(R.id.view_patient_insurance_iv_add_card)
  public ImageView addInsuranceButton;

  public InsuranceCardAdapter adapter;
  public InteractionListener interactionListener;
  public List<Insurance> insurances;

  public PatientInsuranceCardView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.view_patient_insurance_card, this, true);

    setOrientation(LinearLayout.VERTICAL);

    ButterKnife.bind(this, this);

    // insurances is always null this early in the constructor, so the no-cards container is what
    // shows first.
    if (insurances == null) {
      containerNoCards.setVisibility(View.VISIBLE);
      containerCards.setVisibility(View.GONE);
    } else {
      containerCards.setVisibility(View.VISIBLE);
      containerNoCards.setVisibility(View.GONE);
    }
  }

  /**
   * A null list counts as zero cards.
   */
  public int getInsuranceCardCount() {

    if (insurances == null) {
      return 0;
    }

    return insurances.size();
  }

  public List<Insurance> getInsurances() {

    return insurances;
  }

  public void setInsurances(List<Insurance> insurances) {
    boolean update = false;

    // The in-place path needs a previous non-empty list and an adapter; failing that, or on any
    // mismatch below, update stays false and the stack is rebuilt.
    if (this.insurances != null && adapter != null && !this.insurances.isEmpty()) {
      // Same cards in the same order: rebind the existing views in place
      if (insurances != null && adapter.insurances.size() == insurances.size()) {
        update = true;

        for (int i = 0; i < insurances.size(); i++) {
          // Any position whose ids differ falls back to a full rebuild; lists with ids 5, 7 and 7,
          // 5 are rebuilt.
          if (insurances.get(i).id != adapter.insurances.get(i).id) {
            update = false;
            break;
          }
        }
      }

      if (update) {
        this.insurances = insurances;
        adapter.insurances = insurances;

        for (int i = 0; i < insurances.size(); i++) {
          View[] cardViews = adapter.cards;
          // When the adapter has no card view array, bindCard receives null for that position.
          adapter.bindCard((CardView) (cardViews == null ? null : cardViews[i]), i);
        }
      }
    }

    if (!update) {
      this.insurances = insurances;

      // The pixel size of 180 dp on this display.
      float cardHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources()
          .getDisplayMetrics());

      cardStack.removeAllViews();

      // Null and empty lists both show the no-cards container; the stack was already cleared
      // above, and the old adapter is left in place.
      if (insurances == null || insurances.isEmpty()) {
        containerCards.setVisibility(View.GONE);
        containerNoCards.setVisibility(View.VISIBLE);
        return;
      }

      containerCards.setVisibility(View.VISIBLE);
      containerNoCards.setVisibility(View.GONE);

      adapter = new InsuranceCardAdapter(getContext(), insurances);
      cardStack.setAdapter(adapter);

      adapter.listener = (view, insurance) -> {
        ((InsuranceCardClickListener) interactionListener).onViewCardClicked(view, insurance);
      };

      // The add button shows for up to two cards and hides from three on.
      if (insurances.size() > 2) {
        addInsuranceButton.setVisibility(View.GONE);
      } else {
        addInsuranceButton.setVisibility(View.VISIBLE);
      }

      // Each card reserves 1.25 times 180 dp; where 180 dp is 360 px, three cards give 360 * 1.25
      // * 3 = 1350 px.
      cardStack.setMinimumHeight((int) (cardHeightPx * 1.25 * insurances.size()));
    }
  }

  public void setInteractionListener(InteractionListener interactionListener) {
    this.interactionListener = interactionListener;
  }

  public interface InteractionListener {}
}
