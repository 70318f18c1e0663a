/*
 * Binds a RequestCareConfirmationActivity's views after the base binder has bound its own. It
 * fills the complaint, phone and address text views and sets click handlers on two buttons. The OK
 * button only finishes the screen. The complete-profile button logs an interaction, finishes the
 * screen and opens ProfileSelectActivity with FLAG_ACTIVITY_CLEAR_TOP. unbind clears the three
 * view fields after the base unbind.
 */
package com.velroza.ui.request.confirmation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import common.ui.navigation.helper.ActivityHelper;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;
import com.velroza.ui.profile.select.ProfileSelectActivity;

public class RequestCareConfirmationActivity$$ViewBinder<T extends RequestCareConfirmationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails binding when the id is missing from the layout, and castView
        // fails it when the view is not a TextView; the quoted string names the field in that
        // error.
        target.tvChiefComplaint = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_confirm_tv_chief_complaint, "field 'tvChiefComplaint'"), R.id.act_request_confirm_tv_chief_complaint, "field 'tvChiefComplaint'");
        target.tvPhone = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_confirm_tv_phone, "field 'tvPhone'"), R.id.act_request_confirm_tv_phone, "field 'tvPhone'");
        target.tvAddress = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.act_request_confirm_tv_address, "field 'tvAddress'"), R.id.act_request_confirm_tv_address, "field 'tvAddress'");

        View view = finder.findRequiredView(source, R.id.act_request_confirm_btn_ok, "method 'onOkClicked'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so the screen is not finished twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            RequestCareConfirmationActivity activity = target;
            ActivityHelper.finishActivity(activity);
          }
        });

        View view2 = finder.findRequiredView(source, R.id.act_request_confirm_btn_complete_profile, "method 'onCompleteProfileClicked'");
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
                  android.view.View p0
          ) {
              RequestCareConfirmationActivity activity = target;

              activity.analyticsTracker.trackInteraction("update_profile_from_confirmation");

              // Finishing first takes the confirmation screen off the back stack, so Back from
              // profile selection does not return here; startActivity still runs after finish.
              ActivityHelper.finishActivity(activity);

              Intent profileSelectIntent = new Intent(activity, ProfileSelectActivity.class);
              // CLEAR_TOP brings an existing ProfileSelectActivity in the task to the front and
              // drops the activities above it, instead of stacking a second copy.
              profileSelectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              activity.startActivity(profileSelectIntent);
          }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Dropping the view references after the base unbind lets the layout be collected once the
        // activity is gone.
        target.tvChiefComplaint = null;
        target.tvPhone = null;
        target.tvAddress = null;
    }
}
