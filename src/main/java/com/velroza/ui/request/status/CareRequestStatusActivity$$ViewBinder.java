/*
 * Binds the care request status screen's views into the activity's public fields by resource id,
 * and gives the call button a click handler. bind lets the base binder run first, then fetches
 * each required view and casts it to its field's type, so a missing id fails during binding
 * instead of later at first use. The call handler reads the activity's phone helper and session
 * manager only when a tap happens, so those must be set by then. unbind clears the same fields
 * after the base binder's own cleanup.
 */
package com.velroza.ui.request.status;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class CareRequestStatusActivity$$ViewBinder<T extends com.velroza.ui.request.status.CareRequestStatusActivity> extends BaseActivity$$ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// The base class binds its own fields first, so anything it sets up is ready before the
		// subclass fields are filled.
		super.bind(finder, target, source);

		View view;
		// Each pair looks up a required view, which fails with the quoted field description if the
		// id is absent, and then casts it to the declared field type.
		view = finder.findRequiredView(source, R.id.act_request_medical_team_header, "field 'tvCareTeamHeader'");
		target.tvCareTeamHeader = finder.castView(view, R.id.act_request_medical_team_header, "field 'tvCareTeamHeader'");
		view = finder.findRequiredView(source, R.id.act_request_closed_header, "field 'tvCareClosedHeader'");
		target.tvCareClosedHeader = finder.castView(view, R.id.act_request_closed_header, "field 'tvCareClosedHeader'");
		view = finder.findRequiredView(source, R.id.act_request_status_status_container, "field 'stepGroupView'");
		target.stepGroupView = finder.castView(view, R.id.act_request_status_status_container, "field 'stepGroupView'");
		view = finder.findRequiredView(source, R.id.act_request_status_primary_card_view, "field 'insuranceCardView'");
		target.insuranceCardView = finder.castView(view, R.id.act_request_status_primary_card_view, "field 'insuranceCardView'");
		view = finder.findRequiredView(source, R.id.act_request_status_iv_advanced_practice, "field 'ivAdvancedPractice'");
		target.ivAdvancedPractice = finder.castView(view, R.id.act_request_status_iv_advanced_practice, "field 'ivAdvancedPractice'");
		view = finder.findRequiredView(source, R.id.act_request_status_iv_doctor, "field 'ivDoctor'");
		target.ivDoctor = finder.castView(view, R.id.act_request_status_iv_doctor, "field 'ivDoctor'");
		view = finder.findRequiredView(source, R.id.act_request_status_iv_emt, "field 'ivEmt'");
		target.ivEmt = finder.castView(view, R.id.act_request_status_iv_emt, "field 'ivEmt'");
		view = finder.findRequiredView(source, R.id.act_request_status_tv_advanced_practice_caption, "field 'tvAdvancedPractice'");
		target.tvAdvancedPractice = finder.castView(view, R.id.act_request_status_tv_advanced_practice_caption, "field 'tvAdvancedPractice'");
		view = finder.findRequiredView(source, R.id.act_request_status_tv_doctor_caption, "field 'tvDoctor'");
		target.tvDoctor = finder.castView(view, R.id.act_request_status_tv_doctor_caption, "field 'tvDoctor'");
		view = finder.findRequiredView(source, R.id.act_request_status_tv_emt_caption, "field 'tvEmt'");
		target.tvEmt = finder.castView(view, R.id.act_request_status_tv_emt_caption, "field 'tvEmt'");
		view = finder.findRequiredView(source, R.id.act_request_medical_team_assigned, "field 'containerAssigned'");
		target.containerAssigned = finder.castView(view, R.id.act_request_medical_team_assigned, "field 'containerAssigned'");
		view = finder.findRequiredView(source, R.id.act_request_medical_team_not_assigned, "field 'containerNotAssigned'");
		target.containerNotAssigned = finder.castView(view, R.id.act_request_medical_team_not_assigned, "field 'containerNotAssigned'");
		view = finder.findRequiredView(source, R.id.act_request_closed, "field 'containerClosed'");
		target.containerClosed = finder.castView(view, R.id.act_request_closed, "field 'containerClosed'");
		// The call button is only looked up here and never stored in a field, so unbind has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.act_request_status_btn_call, "method 'onCallClicked'");
		// The debouncing listener swallows a second tap that arrives right after the first, so a
		// fast double tap cannot start two calls.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// If the helper reports that the device cannot place calls, the tap does nothing
				// and no activity is started.
				if (target.phoneCallHelper.canMakeCalls())
				{
					// The contact number is read from the session at tap time, so a number that
					// changes after binding is still picked up.
					target.startActivity(target.phoneCallHelper.createCallIntent(target.sessionManager.getContactPhoneNumber()));
				}
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		// The base unbind runs first, then all thirteen fields bound above are reset to null so
		// the activity no longer holds the views.
		super.unbind(target);

		target.tvCareTeamHeader = null;
		target.tvCareClosedHeader = null;
		target.stepGroupView = null;
		target.insuranceCardView = null;
		target.ivAdvancedPractice = null;
		target.ivDoctor = null;
		target.ivEmt = null;
		target.tvAdvancedPractice = null;
		target.tvDoctor = null;
		target.tvEmt = null;
		target.containerAssigned = null;
		target.containerNotAssigned = null;
		target.containerClosed = null;
	}
}
