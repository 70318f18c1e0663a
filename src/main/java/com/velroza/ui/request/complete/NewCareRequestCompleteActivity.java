/*
 * Shows a completed care request: patient name and phone, symptoms, address and a row per
 * medical-team provider. onResume fills these from the session's active request through the
 * presenter's view. onCreate turns "call us" in the notice into a call link and makes the close
 * icon clear the request, both through CompleteClickListener. Views are found by ViewIds ids
 * through a per-activity cache. Leaving by back or by the close icon clears the session's care
 * request.
 */
package com.velroza.ui.request.complete;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.ids.ViewIds;
import app.root.PhoneCallHelper;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.session.SessionManager;
import app.cardstack.CircleCropTransformation;
import app.request.complete.ProviderListPresenter;
import app.request.complete.ProviderListView;
import app.session2.ClickableLinkSpan;

import com.bumptech.glide.RequestManager;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderPosition;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.ui.PresenterActivity;

import util.Utils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class NewCareRequestCompleteActivity extends PresenterActivity<ProviderListPresenter, ProviderListView> implements ProviderListView {

    /**
     * Maps view id to view; created lazily by _$_findCachedViewById on the first lookup.
     */
    public HashMap _$_findViewCache;

    @Inject public RequestManager imageLoader;
    @Inject public PhoneCallHelper device;

    /**
     * Static accessor through which CompleteClickListener reaches the presenter.
     */
    public static final ProviderListPresenter presenterOf(NewCareRequestCompleteActivity activity)
    {
        return activity.presenter;
    }

    @Override public void inject(ModuleMarker component)
    {
        ((AppComponent) component).newCareRequestCompleteActivityInjector.injectMembers(this);
    }

    @Override public String getScreenName()
    {
        return "clicktocall_cr_completion";
    }

    @Override public void showPhone(String phone)
    {
        TextView txtPhone = (TextView) _$_findCachedViewById(ViewIds.tvPatientPhone);
        txtPhone.setText(phone);
    }

    @Override public void showPatientName(String patientName)
    {
        TextView txtPatientName = (TextView) _$_findCachedViewById(ViewIds.tvPatientName);
        txtPatientName.setText(patientName);
    }

    /**
     * Rows are only appended, never cleared, which is why onResume skips refilling when the
     * container already has children.
     */
    @Override public void showProviders(List<? extends Provider> providers)
    {
        for (Provider provider : providers)
        {
            LinearLayout parent = (LinearLayout) _$_findCachedViewById(ViewIds.containerMedicalTeam);
            // Inflated with attachToRoot false and added at the end of the loop body, so rows
            // appear in list order.
            View rowView = LayoutInflater.from(this).inflate(R.layout.view_provider_row, parent, false);
            ImageView imgProvider = (ImageView) rowView.findViewById(R.id.view_provider_row_image);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.view_provider_row_tv_title);
            TextView txtNAme = (TextView) rowView.findViewById(R.id.view_provider_row_tv_name);
            String imgUrl = provider.providerImageThumbUrl;
            // A null thumbnail URL falls back to the default profile drawable; both paths are
            // circle-cropped into the row image.
            if (imgUrl != null)
            {
                imageLoader.asDrawable()
                        .load(imgUrl)
                        .transform(new CircleCropTransformation(this))
                        .into(imgProvider);
            }
            else
            {
                imageLoader.load(R.drawable.ic_menu_profile)
                        .transform(new CircleCropTransformation(this))
                        .into(imgProvider);
            }
            txtTitle.setText(ProviderPosition.getTitle(provider.providerProfilePosition));
            txtNAme.setText(provider.getFullName());
            LinearLayout container = (LinearLayout) _$_findCachedViewById(ViewIds.containerMedicalTeam);
            container.addView(rowView);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_care_complete_new);

        TextView tvCallUs = (TextView) _$_findCachedViewById(ViewIds.tvCallUsNotice);
        // turn "call us" in the notice into a clickable link
        Pair[] links = { new Pair<>("call us", new CompleteClickListener(0, this)) };
        SpannableString spannable = new SpannableString(tvCallUs.getText());
        for (int i = 0; i < links.length; i++)
        {
            Pair link = links[i];
            ClickableLinkSpan span = new ClickableLinkSpan(tvCallUs, link);
            // The span covers the first case-sensitive match, e.g. "call us" found at index 10
            // spans 10 to 17.
            int start = StringsKt.indexOf(tvCallUs.getText().toString(), (String) link.getFirst(), 0, false);
            spannable.setSpan(span, start, ((String) link.getFirst()).length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod lets taps on the span reach its click handling. The text is then set
        // as SPANNABLE so the span is kept.
        tvCallUs.setMovementMethod(LinkMovementMethod.getInstance());
        tvCallUs.setText(spannable, TextView.BufferType.SPANNABLE);

        ImageView ivCloseStatus = (ImageView) _$_findCachedViewById(ViewIds.ivCloseStatus);
        ivCloseStatus.setOnClickListener(new CompleteClickListener(1, this));
    }

    @Override public void callPhoneNumber(String phoneNumber)
    {
        // When the device cannot make calls the tap does nothing.
        if (device.canMakeCalls())
        {
            startActivity(device.createCallIntent(phoneNumber));
        }
    }

    @Override public void showComplaint(String complaint)
    {
        TextView txtTitle = (TextView) _$_findCachedViewById(ViewIds.tvPatientSymptoms);
        txtTitle.setText(complaint);
    }

    @Override public void showAddress(String address)
    {
        TextView txtSubTitle = (TextView) _$_findCachedViewById(ViewIds.tvRequestAddress);
        txtSubTitle.setText(address);
    }

    @Override public void onBackPressed()
    {
        // The request is cleared before super.onBackPressed, so it is gone by the time the
        // activity finishes.
        presenter.session.clearCareRequest();
        super.onBackPressed();
    }

    @Override public void onResume()
    {
        super.onResume();
        LinearLayout containerMedicalTeam = (LinearLayout) _$_findCachedViewById(ViewIds.containerMedicalTeam);
        // Children already present mean the screen was filled earlier. Returning from the dialer
        // therefore neither duplicates provider rows nor marks the request seen again.
        if (containerMedicalTeam.getChildCount() != 0)
            return;
        ProviderListPresenter presenter = this.presenter;
        // With no active request the screen stays empty.
        if (presenter.session.getActiveCareRequest() == null)
            return;
        Patient patient = presenter.session.getActiveCareRequest().patient;
        ProviderListView view = presenter.view;
        // Name is first and last joined by a single space, e.g. "Ann Lee".
        view.showPatientName(patient.firstName + ' ' + patient.lastName);

        String phone = patient.mobileNumber;
        // The mobile number is normalized by Utils, then formatted with US rules before display.
        String mobile = PhoneNumberUtils.formatNumber(Utils.normalizePhoneNumber(phone), "US");
        view.showPhone(mobile);

        ProviderListView view2 = presenter.view;
        view2.showComplaint("Symptoms: " + presenter.session.getActiveCareRequest().chiefComplaint);

        ProviderListView view3 = presenter.view;
        CareRequest request = presenter.session.getActiveCareRequest();
        String addressFormatted = request.getAddressFormatted();
        view3.showAddress(addressFormatted);

        ProviderListView view4 = presenter.view;
        List<Provider> providers = presenter.session.getActiveCareRequest().providers;
        view4.showProviders(providers);

        SessionManager session = presenter.session;
        // The request is marked seen only after every view has been filled.
        session.markCareRequestSeen(session.getActiveCareRequest().id);
    }

    /**
     * On a miss it calls findViewById and stores the result. A stored null reads back as a miss,
     * so that id is looked up again next time.
     */
    public View _$_findCachedViewById(int i)
    {
        if (this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null)
        {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
