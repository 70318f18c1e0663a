/*
 * Shows the state of the active care request: a three-step progress view, the care team's photos
 * and credentials, the insurance card and a map pin. onCreate builds the steps and requests the
 * map asynchronously, and it asks the presenter to load the request only once the map is ready, so
 * a location that arrives from that load has a map to draw on. The presenter pushes data back
 * through the view methods here. Opening the insurance add or edit screen sets a flag that makes
 * onResume reload the request once on return.
 */
package com.velroza.ui.request.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.VerticalStepGroupView;
import com.velroza.ui.insurance.component.PrimaryInsuranceCardView;
import com.velroza.ui.insurance.edit.InsuranceCardEditActivity;
import com.velroza.ui.insurance.scan.ScanInsuranceCardActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.root.PhoneCallHelper;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.cardstack.CircleCropTransformation;
import app.cardstack.LabeledFlag;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ui.request.status.presenter.CareRequestStatusPresenter;
import ui.request.status.presenter.CareRequestStatusView;

import java.util.ArrayList;

import javax.inject.Inject;

public class CareRequestStatusActivity extends PresenterActivity<CareRequestStatusPresenter, CareRequestStatusView> implements CareRequestStatusView
{

	@Bind(R.id.act_request_status_status_container)
	public VerticalStepGroupView stepGroupView;

	@Bind(R.id.act_request_status_primary_card_view)
	public PrimaryInsuranceCardView insuranceCardView;

	@Bind(R.id.act_request_status_iv_advanced_practice)
	public ImageView ivAdvancedPractice;

	@Bind(R.id.act_request_status_iv_doctor)
	public ImageView ivDoctor;

	@Bind(R.id.act_request_status_iv_emt)
	public ImageView ivEmt;

	@Bind(R.id.act_request_status_tv_advanced_practice_caption)
	public TextView tvAdvancedPractice;

	@Bind(R.id.act_request_status_tv_doctor_caption)
	public TextView tvDoctor;

	@Bind(R.id.act_request_status_tv_emt_caption)
	public TextView tvEmt;

	@Bind(R.id.act_request_medical_team_header)
	public TextView tvCareTeamHeader;

	@Bind(R.id.act_request_closed_header)
	public TextView tvCareClosedHeader;

	@Bind(R.id.act_request_medical_team_assigned)
	public LinearLayout containerAssigned;

	@Bind(R.id.act_request_medical_team_not_assigned)
	public LinearLayout containerNotAssigned;

	@Bind(R.id.act_request_closed)
	public LinearLayout containerClosed;

	public SupportMapFragment mapFragment;

	/**
	 * Stays null until the getMapAsync callback fires, and showLocation ignores calls made before
	 * then.
	 */
	public GoogleMap googleMap;

	/**
	 * Set when an insurance screen is launched, and read then cleared in onResume.
	 */
	public boolean awaitingInsuranceResult;

	@Inject
	public RequestManager imageLoader;

	@Inject
	public PhoneCallHelper phoneCallHelper;

	/**
	 * The component must be an AppComponent, or the cast throws a ClassCastException.
	 */
	@Override
	public void inject(ModuleMarker component)
	{
		((AppComponent) component).careRequestStatusActivityMembersInjector.injectMembers(this);
	}

	/**
	 * Each role is filled on its own, and a null provider leaves that role's caption and image
	 * unchanged. Credentials are shown in upper case, and each thumbnail is cropped to a circle
	 * before it loads into its image view.
	 */
	@Override
	public void showCareTeam(Provider clinician, Provider physician, Provider paramedic)
	{
		if (clinician != null)
		{
			tvAdvancedPractice.setText(clinician.providerProfileCredentials
												.toUpperCase());
			RequestBuilder circleBuilder = (RequestBuilder) imageLoader.load(clinician.providerImageThumbUrl)
												 .transform(new CircleCropTransformation(this));
			circleBuilder.into(ivAdvancedPractice);
		}
		if (physician != null)
		{
			tvDoctor.setText(physician.providerProfileCredentials
									  .toUpperCase());
			RequestBuilder circleBuilder = (RequestBuilder) imageLoader.load(physician.providerImageThumbUrl)
												 .transform(new CircleCropTransformation(this));
			circleBuilder.into(ivDoctor);
		}
		if (paramedic != null)
		{
			tvEmt.setText(paramedic.providerProfileCredentials
								   .toUpperCase());
			RequestBuilder circleBuilder = (RequestBuilder) imageLoader.load(paramedic.providerImageThumbUrl)
												 .transform(new CircleCropTransformation(this));
			circleBuilder.into(ivEmt);
		}
	}

	/**
	 * For example, ACCEPTED with isScheduled false hides the closed section at the ACCEPTED
	 * branch, but the later block shows it again, so it ends up visible. The steps animated here
	 * are indexes 1 and 2, because step 0 is already marked done in onCreate.
	 */
	@Override
	public void setStatus(CareRequestStatus status, boolean isScheduled)
	{
		if (status == CareRequestStatus.REQUESTED || status == CareRequestStatus.SCHEDULED)
		{
			containerAssigned.setVisibility(View.GONE);
			if (isScheduled)
			{
				tvCareTeamHeader.setVisibility(View.VISIBLE);
				containerNotAssigned.setVisibility(View.VISIBLE);

				tvCareClosedHeader.setVisibility(View.GONE);
				containerClosed.setVisibility(View.GONE);
			}
			else
			{
				tvCareTeamHeader.setVisibility(View.GONE);
				containerNotAssigned.setVisibility(View.GONE);

				tvCareClosedHeader.setVisibility(View.VISIBLE);
				containerClosed.setVisibility(View.VISIBLE);
			}
		}
		else if (status == CareRequestStatus.ACCEPTED)
		{
			stepGroupView.animateStep(1, true);

			tvCareClosedHeader.setVisibility(View.GONE);
			containerClosed.setVisibility(View.GONE);
		}
		else if (status == CareRequestStatus.EN_ROUTE || status == CareRequestStatus.ARRIVED)
		{
			stepGroupView.animateStep(1, true);
			stepGroupView.animateStep(2, true);
		}

		// This block runs for every status other than the two handled first, so it also covers
		// statuses with no branch above: the assigned team is shown and the closed section depends
		// only on isScheduled.
		if (status != CareRequestStatus.REQUESTED && status != CareRequestStatus.SCHEDULED)
		{
			containerNotAssigned.setVisibility(View.GONE);
			containerAssigned.setVisibility(View.VISIBLE);
			if (isScheduled)
			{
				tvCareClosedHeader.setVisibility(View.GONE);
				containerClosed.setVisibility(View.GONE);
			}
			else
			{
				tvCareClosedHeader.setVisibility(View.VISIBLE);
				containerClosed.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		// Pairs with the slide-in-up entry at the end of onCreate, so the screen slides down out
		// of view when it closes.
		overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
	}

	@Override
	public void showInsurance(Insurance insurance)
	{
		insuranceCardView.setInsurance(insurance);
	}

	@Override
	public void showLocation(Double latitude, Double longitude)
	{
		// Calls made before the map is ready draw nothing.
		if (googleMap != null)
		{
			LatLng ll = new LatLng(latitude, longitude);
			// Each call adds a new marker and does not remove earlier ones.
			googleMap.addMarker(new MarkerOptions().position(ll)
										   .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
			// The camera animates to a fixed zoom of 17 centred on the pin.
			CameraPosition pos = CameraPosition.fromLatLngZoom(ll, 17F);
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
		}
	}

	@Override
	public boolean hasDrawer()
	{
		return false;
	}

	@Override
	public int getToolbarColor()
	{
		return R.color.toolbar_color;
	}

	@Override
	public String getScreenName()
	{
		return "Care Request Status";
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The content view must be set before the map fragment can be found by id.
		setContentView(R.layout.activity_request_status);

		setTitle(R.string.request_care_status_title);

		// Three step labels, with only the first flagged true, so the screen opens with the first
		// step done.
		ArrayList<LabeledFlag> labels = new ArrayList<LabeledFlag>();
		labels.add(new LabeledFlag(getString(R.string.request_care_status_step_one), true));
		labels.add(new LabeledFlag(getString(R.string.request_care_status_step_two), false));
		labels.add(new LabeledFlag(getString(R.string.request_care_status_step_three), false));
		stepGroupView.setSteps(sessionManager.getActiveCareRequest(), labels, imageLoader);

		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.act_request_status_map);
		// Loading the request is deferred to this callback so that map-dependent results find
		// googleMap already set.
		mapFragment.getMapAsync(map -> {
			this.googleMap = map;
			googleMap.getUiSettings()
					 .setMapToolbarEnabled(false);
			googleMap.setOnMapClickListener(ll -> {
			});
			presenter.loadRequest();
		});

		insuranceCardView.setAddButtonClickListener(view -> {
			analyticsTracker.trackInteraction("add_insurance_from_status");
			Intent intent = new Intent(this, ScanInsuranceCardActivity.class);
			intent.putExtra("extra_patient", sessionManager.getActiveCareRequest().patient);
			intent.putExtra("extra_priority", 1);
			startActivity(intent);

			// The flag is set after launching, so the onResume that follows the return from the
			// insurance screen reloads the request.
			awaitingInsuranceResult = true;
		});

		insuranceCardView.setEditButtonClickListener(view -> {
			analyticsTracker.trackInteraction("view_insurance_from_status");
			Intent intent = new Intent(this, InsuranceCardEditActivity.class);
			intent.putExtra("extra_insurance", insuranceCardView.getInsurance());
			startActivity(intent);

			awaitingInsuranceResult = true;
		});

		containerAssigned.setOnClickListener(view -> {
		});

		overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Reloads once and then clears the flag, so ordinary later resumes do not trigger another
		// load.
		if (awaitingInsuranceResult)
		{
			presenter.loadRequest();
			awaitingInsuranceResult = false;
		}
	}

}
