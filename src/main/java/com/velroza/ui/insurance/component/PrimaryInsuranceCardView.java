/*
 * Shows one insurance card's company name and member id, or an add button when there is no
 * insurance. The constructor inflates the layout, binds the views and applies the current
 * insurance, which is still null, so the add button shows first. Callers attach click handling to
 * the add button and the edit container.
 */
package com.velroza.ui.insurance.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.model.domain.Insurance;

public class PrimaryInsuranceCardView extends LinearLayout {

  @Bind(R.id.view_primary_insurance_comp_container_card)
  public LinearLayout containerActiveCard;

  @Bind(R.id.view_primary_insurance_comp_btn_add)
  public Button btnAdd;

  @Bind(R.id.view_primary_insurance_comp_tv_company_name)
  public TextView tvName;

  @Bind(R.id.view_primary_insurance_comp_tv_card_number)
  public TextView tvNumber;

  @Bind(R.id.view_primary_insurance_comp_container_btn_edit)
  public LinearLayout editContainer;

  public Insurance insurance;

  public PrimaryInsuranceCardView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.view_primary_insurance_component, this, true);

    setOrientation(LinearLayout.VERTICAL);

    ButterKnife.bind(this, this);

    // The field is null here, so this call puts the view in its empty, add-button state.
    setInsurance(insurance);
  }

  public Insurance getInsurance() {
    return insurance;
  }

  public void setAddButtonClickListener(OnClickListener listener) {
    this.btnAdd.setOnClickListener(listener);
  }

  public void setEditButtonClickListener(OnClickListener listener) {
    this.editContainer.setOnClickListener(listener);
  }

  /**
   * A null insurance only swaps visibility; the previous name and number texts stay in the hidden
   * container until the next non-null call overwrites them.
   */
  public void setInsurance(Insurance insurance) {

    if (insurance == null) {
      btnAdd.setVisibility(View.VISIBLE);
      containerActiveCard.setVisibility(View.GONE);
    } else {
      btnAdd.setVisibility(View.GONE);
      containerActiveCard.setVisibility(View.VISIBLE);
      tvName.setText(insurance.companyName);
      tvNumber.setText(insurance.memberId);
    }

    // Stored after the views update, so getInsurance returns the last value passed in.
    this.insurance = insurance;
  }
}
