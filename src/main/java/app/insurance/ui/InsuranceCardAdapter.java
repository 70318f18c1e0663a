/*
 * Fills insurance cards for a card stack from a list of Insurance records. getItemCount reports
 * the list size. bindCard looks up one card's views and writes that record's member and group ids,
 * header colour and carrier logo, then wires its tap targets. The list and the public listener
 * field are shared state that is read during binding and during clicks, so a listener set after
 * binding still receives clicks.
 */
package app.insurance.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velroza.R;
import com.velroza.model.domain.Insurance;

import app.cardstack.CardStackTouchListener;

import java.util.List;

public class InsuranceCardAdapter extends CardStackTouchListener {

    public OnCardClickListener listener;
    /**
     * Kept by reference, so later changes to this list change getItemCount and what bindCard
     * reads.
     */
    public List<Insurance> insurances;

    public InsuranceCardAdapter(Context context, List<Insurance> insurances) {
        super(context);
        this.insurances = insurances;
    }

    @Override
    public int getItemCount() {
        return insurances.size();
    }

    /**
     * position must lie in 0 to getItemCount() - 1, or insurances.get throws
     * IndexOutOfBoundsException; cardView must contain every view id looked up below.
     */
    public final void bindCard(CardView cardView, int position) {
        TextView tvMemberId = cardView.findViewById(R.id.view_insurance_card_tv_member_id);
        TextView tvGroupId = cardView.findViewById(R.id.view_insurance_card_tv_group_id);
        ImageView ivInfo = cardView.findViewById(R.id.view_insurance_card_iv_info);
        ImageView ivLogo = cardView.findViewById(R.id.view_insurance_card_iv_logo);
        LinearLayout llHeader = cardView.findViewById(R.id.view_insurance_card_ll_header);

        View rlGroupId = cardView.findViewById(R.id.view_insurance_card_rl_group_id);
        View rlMemberId = cardView.findViewById(R.id.view_insurance_card_rl_member_id);

        final Resources resources = cardView.getResources();
        if (position == 0) {
            llHeader.setBackgroundColor(resources.getColor(R.color.background_blue));
        } else if (position == 1) {
            llHeader.setBackgroundColor(resources.getColor(R.color.dispatch_orange));
        } else {
            llHeader.setBackgroundColor(resources.getColor(R.color.toolbar_color));
        }


        final Insurance insurance = insurances.get(position);
        // The carrier found from the company name supplies both the header colour and the logo set
        // below.
        final InsuranceCarrier carrier = InsuranceCarrier.fromName(insurance.companyName);
        tvMemberId.setText(insurance.memberId);
        tvGroupId.setText(insurance.groupNumber);
        // The carrier's colour replaces the position-based header colour set above.
        llHeader.setBackgroundColor(llHeader.getResources().getColor(carrier.colorRes));
        ivLogo.setImageResource(carrier.iconRes);

        // The lambda reads listener at click time, so a click made before a listener is set, or
        // after it is cleared, does nothing.
        View.OnClickListener clickListener = (View view) -> {
            if (listener != null) {
                listener.onClick(cardView, insurance);
            }
        };

        // The member ID row, the group ID row and the info icon all report the same card and
        // insurance.
        rlMemberId.setOnClickListener(clickListener);
        rlGroupId.setOnClickListener(clickListener);
        ivInfo.setOnClickListener(clickListener);
    }

    public interface OnCardClickListener {
        void onClick(View cardView, Insurance insurance);
    }
}
