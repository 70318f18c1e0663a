/*
 * Binds the closed screen's body and hours text views onto the activity and wires its request
 * button. The disclaimer and reopen-header views are looked up as well but kept only in locals, so
 * the layout must contain them even though the target never holds them. A button click records a
 * "request_care" interaction and calls showClosed on the presenter's view. unbind clears only the
 * two fields that bind assigned.
 */
package com.velroza.ui.request.closed;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class ServiceClosedActivity$$ViewBinder<T extends ServiceClosedActivity> extends BaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_service_closed_tv_body, "field 'tvClosedBody'");
    target.tvClosedBody = finder.castView(view, R.id.act_service_closed_tv_body, "field 'tvClosedBody'");
    // A required lookup still fails when the view is absent, even though the result is discarded.
    view = finder.findRequiredView(source, R.id.act_service_closed_tv_911_disclaimer, "field 'tv911Disclaimer'");
    TextView tv911Disclaimer = finder.castView(view, R.id.act_service_closed_tv_911_disclaimer, "field 'tv911Disclaimer'");
    view = finder.findRequiredView(source, R.id.act_service_closed_tv_hours, "field 'tvHours'");
    target.tvHours = finder.castView(view, R.id.act_service_closed_tv_hours, "field 'tvHours'");
    view = finder.findRequiredView(source, R.id.act_service_closed_tv_reopen_header, "field 'tvReopenHeader'");
    TextView tvReopenHeader = finder.castView(view, R.id.act_service_closed_tv_reopen_header, "field 'tvReopenHeader'");
    view = finder.findRequiredView(source, R.id.act_service_closed_btn_request, "method 'onRequestCareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // The click reaches straight into the target's tracker and presenter fields instead of
          // calling a handler method on the activity.
          ServiceClosedActivity activity = target;
          activity.analyticsTracker.trackInteraction("request_care");
          activity.presenter.view.showClosed();
        }
      });
  }

  @Override 
  public void unbind(T target) {
    super.unbind(target);
    target.tvClosedBody = null;
    target.tvHours = null;
  }
}
