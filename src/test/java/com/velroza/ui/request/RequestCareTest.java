/*
 * Walks the care request end to end. Sign-in state goes straight into the session, LandingActivity
 * opens the map, and a simulated fix plus PlaceGeocoder give an address and a market. From there
 * each screen is reached by reading the intent the previous one started. The step helpers build on
 * each other in order and keep the form and confirm screens in fields, so later steps can hand
 * results back to them. drainStarted drops intents a test does not need. Market hours and request
 * status are set on the ApiServer to steer each case.
 */
package com.velroza.ui.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.AppHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.service.ServiceAreaService;
import com.velroza.ui.component.CircleButton;
import com.velroza.ui.component.VerticalStepGroupView;
import com.velroza.ui.landing.LandingActivity;
import com.velroza.ui.profile.edit.ProfileEditActivity;
import com.velroza.ui.request.address.EditRequestAddressActivity;
import com.velroza.ui.request.cancel.RequestCareCancelActivity;
import com.velroza.ui.request.closed.ServiceClosedActivity;
import com.velroza.ui.request.complete.NewCareRequestCompleteActivity;
import com.velroza.ui.request.confirmation.NewCareRequestConfirmationActivity;
import com.velroza.ui.request.create.RequestCareNewRequestActivity;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.velroza.ui.request.market.SelectMarketActivity;
import com.velroza.ui.request.phone.ConfirmPhoneActivity;
import com.velroza.ui.request.phone.EnterConfirmCodeActivity;
import com.velroza.ui.request.select.SelectDependentActivity;
import com.velroza.ui.request.status.CareRequestStatusActivity;
import com.velroza.ui.request.status.NewCareRequestStatusActivity;
import com.velroza.ui.request.status.ProviderBiosActivity;
import com.velroza.ui.request.unavailable.ServiceNotAvailableActivity;

import app.cardstack.LabeledFlag;
import app.core.di.DaggerAppComponent;
import app.session.SessionManager;
import app.view.ids.ViewIds;

import backend.ApiServer;

import io.reactivex.Observable;

import host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Requesting care, driven as a user from where the app opens each screen (sign-in leads to
 * the map), against the backend stand-in started in this JVM. The device's location comes from
 * Robolectric's location manager; its geocoder answers from a few known addresses (PlaceGeocoder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RequestCareTest.PlaceGeocoder.class)
public class RequestCareTest {
    /**
     * The same password serves every account openMap creates.
     */
    private static final String PASSWORD = "Passw0rd!";
    /**
     * Every new account gets this mobile number, and the SMS code is looked up on the server by
     * it.
     */
    private static final String MOBILE = "3035550188";
    /**
     * Full English day names, the same form dayName produces with Locale.US.
     */
    private static final String[] ALL_DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private ApiServer server;
    private Application app;
    private SessionManager session;

    @Before
    public void setUp() {
        server = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        // Opens markets 1 to 3 around the clock on every day, so only a test that changes hours
        // meets a closed market.
        for (int market = 1; market <= 3; market++) {
            server.setMarketHours(market, "00:00", "24:00", ALL_DAYS);
        }
        // Fine location is granted and both providers are enabled, so the map's location lookup
        // can start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The same SessionManager instance the app's component hands out, so the test reads and
        // changes the state the screens use.
        session = ((DaggerAppComponent) DispatchApplication.appComponent).sessionManagerProvider.get();
        // The location state is kept once per process; each test has a new application.
        io.nlopez.smartlocation.location.utils.LocationState.instance = null;
    }

    // The map locates the user, finds the nearest market, pins the spot and shows the address.
    @Test
    public void mapLocatesUserAndFindsNearestMarket() {
        RequestCareMapActivity map = openMap();
        // These coordinates sit on one of PlaceGeocoder's places, so the reverse lookup returns
        // that place's street line.
        locate(39.7496, -104.9981);

        waitUntil(() -> "1600 Larimer St".equals(map.tvCurrentLocation.getText().toString()));
        waitUntil(() -> session.getNearestMarket() != null && "Denver / Boulder".equals(session.getNearestMarket().name));
        assertEquals(View.VISIBLE, map.btnRequestCare.getVisibility());
    }

    // Re-centring asks for a fresh fix and moves the pin there.
    @Test
    public void recentreMovesToTheNewLocation() {
        RequestCareMapActivity map = openMap();
        locate(39.7496, -104.9981);
        waitUntil(() -> "1600 Larimer St".equals(map.tvCurrentLocation.getText().toString()));

        // The tap starts a fresh lookup; locate waits until the tracker is locating again before
        // it sends the second fix.
        AppHost.tap(map.llBtnUseLocation);
        AppHost.settle(200);
        locate(39.7400, -104.9849);

        waitUntil(() -> "200 E Colfax Ave".equals(map.tvCurrentLocation.getText().toString()));
    }

    // The care address is chosen by search, then unit, business and notes are added.
    @Test
    public void addressSearchSetsTheCareAddressWithNotes() {
        RequestCareMapActivity map = locatedMap();
        EditRequestAddressActivity edit = clickAndOpen(map.searchBarContainer, EditRequestAddressActivity.class);
        // Tapping close first opens the search, as the rotation test below also relies on.
        AppHost.tap(edit.btnClose);
        edit.etAddressSearch.setText("1701 Wynk");
        waitUntil(() -> edit.suggestionAdapter.getItemCount() > 0);
        assertEquals("1701 Wynkoop St", edit.suggestionAdapter.suggestions.get(0).primaryText);
        assertEquals("Denver, CO", edit.suggestionAdapter.suggestions.get(0).secondaryText);

        // waitForRow forces a layout pass, so the first suggestion has a view that can be tapped.
        RecyclerView.ViewHolder row = waitForRow(edit.rvSuggestions);
        AppHost.tap(row.itemView);
        // Picking a suggestion brings up the notes form, whose Done button is only present after
        // that.
        waitUntil(() -> edit.findViewById(R.id.frag_edit_address_notes_btn_done) != null);
        ((EditText) edit.findViewById(R.id.frag_edit_address_notes_et_apt)).setText("4B");
        ((EditText) edit.findViewById(R.id.frag_edit_address_notes_et_business)).setText("Acme");
        ((EditText) edit.findViewById(R.id.frag_edit_address_notes_et_additional)).setText("Ring twice");
        AppHost.tap(edit.findViewById(R.id.frag_edit_address_notes_btn_done));
        AppHost.settle(100);

        assertTrue(edit.isFinishing());
        com.velroza.model.domain.Address address = session.getCurrentAddress();
        assertEquals("1701 Wynkoop St", address.addressOne);
        // The zip comes from the picked suggestion; unit, business and notes come from the notes
        // form.
        assertEquals("80202", address.zip);
        assertEquals("4B", address.unit);
        assertEquals("Acme", address.businessName);
        assertEquals("Ring twice", address.additionalNotes);
    }

    // Bad input: a search with no match says so.
    @Test
    public void addressSearchWithoutMatchSaysNoResults() {
        RequestCareMapActivity map = locatedMap();
        EditRequestAddressActivity edit = clickAndOpen(map.searchBarContainer, EditRequestAddressActivity.class);
        AppHost.tap(edit.btnClose);
        edit.etAddressSearch.setText("Qwzx Nowhere");

        // The status text is polled because the search answers asynchronously after typing.
        waitUntil(() -> app.getString(R.string.request_edit_address_no_results).equals(edit.tvStatus.getText().toString()));
        assertEquals(0, edit.suggestionAdapter.getItemCount());
    }

    // After the screen turns: the close button opens the search again, and a place whose
    // address cannot be read says so and keeps the care address.
    @Test
    public void addressSearchAfterTurnKeepsAddressOfUnreadablePlace() {
        RequestCareMapActivity map = locatedMap();
        // A known care address is set first, so it can be checked as unchanged after the failed
        // pick.
        session.setCareRequestAddress(com.velroza.model.domain.Address.fromStringAddress("1701 Wynkoop St, Denver, CO 80202"));
        AppHost.tap(map.searchBarContainer);
        // The map's started intent builds the edit screen through a controller, so recreate can
        // rebuild it as a screen turn would.
        ActivityController<EditRequestAddressActivity> turned = Robolectric.buildActivity(EditRequestAddressActivity.class, waitForStart()).setup();
        AppHost.tap(turned.get().btnClose);
        // Recreating mid-flow checks that the rebuilt screen still works; its close button is
        // tapped again afterwards.
        turned.recreate();
        EditRequestAddressActivity edit = turned.get();
        AppHost.tap(edit.btnClose);
        edit.etAddressSearch.setText("Blake St");
        AppHost.tap(waitForRow(edit.rvSuggestions).itemView);

        waitUntil(() -> app.getString(R.string.request_edit_address_generic_error).equals(edit.tvStatus.getText().toString()));
        // The failed pick left the earlier care address in place.
        assertEquals("1701 Wynkoop St", session.getCurrentAddress().addressOne);
    }

    // When the location cannot be found and no market is known, the user picks one by hand.
    @Test
    public void marketPickedByHandWhenLocationFails() {
        openMap();
        // Waits until the tracker is locating, so the timeout below runs against a lookup that has
        // started.
        waitUntil(() -> ((DaggerAppComponent) DispatchApplication.appComponent).locationTrackerProvider.get().isLocating());
        // No fix arrives: the lookup times out after ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // With no fix and no market known, the map opens the market choice by itself.
        SelectMarketActivity select = follow(SelectMarketActivity.class);
        // Three rows, one for each market the server lists.
        waitUntil(() -> select.rvMarkets.getAdapter() != null && select.rvMarkets.getAdapter().getItemCount() == 3);

        // The row at position 2, the last of the three, is laid out before it is read.
        RecyclerView.ViewHolder phoenix = waitForRow(select.rvMarkets, 2);
        RadioButton button = phoenix.itemView.findViewById(R.id.view_item_market_rb_select);
        assertEquals("Phoenix", button.getText().toString());
        AppHost.tap(button);

        // A tapped radio button sets the session's nearest market at once and closes the screen.
        assertEquals("Phoenix", session.getNearestMarket().name);
        assertTrue(select.isFinishing());
    }

    // A market list still loading when the screen pauses is loaded again when it resumes.
    @Test
    public void marketListLoadsAgainAfterPause() {
        // Driven to paused before anything loads; the settle then shows that nothing is bound
        // while paused.
        ActivityController<SelectMarketActivity> select = Robolectric.buildActivity(SelectMarketActivity.class).create().start().resume().pause();
        AppHost.settle(1000);
        assertNull(select.get().rvMarkets.getAdapter());

        select.resume();
        // Resuming starts the load again, and the full list of three arrives.
        waitUntil(() -> select.get().rvMarkets.getAdapter() != null && select.get().rvMarkets.getAdapter().getItemCount() == 3);
    }

    // A covered zip during opening hours goes on to choosing the patient.
    @Test
    public void requestCareInServedOpenAreaChoosesPatient() {
        RequestCareMapActivity map = locatedMap();
        AppHost.tap(map.btnRequestCare);

        assertEquals(SelectDependentActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    // A zip outside every service area shows the contact number, which dials.
    @Test
    public void requestCareOutsideServiceAreaShowsNumberThatDials() {
        RequestCareMapActivity map = openMap();
        // These coordinates match the geocoder's one place in another state, whose zip the test
        // expects to lie outside every service area.
        locate(40.7591, -111.8868);
        waitUntil(() -> "451 S State St".equals(map.tvCurrentLocation.getText().toString()));
        AppHost.tap(map.btnRequestCare);

        ServiceNotAvailableActivity unavailable = follow(ServiceNotAvailableActivity.class);
        // This is the contact number openMap put into the session.
        assertEquals("303-555-0100", unavailable.txtPhoneNumber.getText().toString());
        AppHost.tap(unavailable.txtPhoneNumber);
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:303-555-0100", dial.getDataString());
    }

    // Outside opening hours the market's hours show, and care can be requested anyway.
    @Test
    public void closedMarketShowsHoursAndRequestsAnyway() {
        // Hours are set only for tomorrow's weekday, so today, whichever day it is, falls outside
        // them.
        String otherDay = dayName(LocalDate.now().plusDays(1).getDayOfWeek());
        server.setMarketHours(1, "08:00", "20:00", otherDay);
        RequestCareMapActivity map = locatedMap();
        AppHost.tap(map.btnRequestCare);

        ServiceClosedActivity closed = follow(ServiceClosedActivity.class);
        // Opening at 08:00 and closing at 20:00 is expected to read as 8 AM - 8 PM.
        assertTrue(closed.tvHours.getText().toString().contains("8 AM - 8 PM"));
        AppHost.tap(closed.findViewById(R.id.act_service_closed_btn_request));
        assertEquals(SelectDependentActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    // The map's call item dials the support number.
    @Test
    public void mapCallItemDialsSupport() {
        RequestCareMapActivity map = openMap();
        AppHost.settle(300);
        // Settling and then draining the queue ensures the dial intent is the next one started.
        drainStarted();
        // performIdentifierAction runs the toolbar item as if it had been chosen from the menu.
        map.tbToolbar.getMenu().performIdentifierAction(21, 0);

        Intent dial = waitForStart();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:303-555-0100", dial.getDataString());
    }

    // The account's patients are listed; tapping one opens the request form for that patient.
    @Test
    public void choosingPatientOpensRequestForm() {
        SelectDependentActivity select = openPatientChoice();
        CircleButton me = waitForPatientButton(select);
        // The first circle in column two is taken as the user's own patient.
        AppHost.tap(me.button);

        Intent form = waitForStart();
        assertEquals(RequestCareNewRequestActivity.class.getName(), form.getComponent().getClassName());
        // The form's patient extra must be the first patient on the session's user, which the
        // tapped circle showed.
        assertEquals(session.getUser().patients.get(0).id, form.getLongExtra("extra_patient_id", 0));
    }

    // A new patient can be added from the patient choice.
    @Test
    public void addingPatientOpensProfileForm() {
        SelectDependentActivity select = openPatientChoice();
        waitForPatientButton(select);
        AppHost.tap(select.btnNewPatient.button);

        Intent profile = waitForStart();
        assertEquals(ProfileEditActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("extra_is_new_patient", false));
    }

    // The form shows phone and address and needs a chief complaint before verifying the phone.
    @Test
    public void requestFormNeedsChiefComplaint() {
        RequestCareNewRequestActivity form = openRequestForm();
        // The form shows the account's mobile number formatted.
        assertEquals("(303) 555-0188", form.tvPhone.getText().toString());
        // The location line joins the street and unit that openRequestForm put into the care
        // address.
        assertEquals("1701 Wynkoop St Unit 4B", form.tvLocation.getText().toString());

        AppHost.tap(form.findViewById(R.id.act_request_care_btn_dispatch_provider));
        // An empty chief complaint gets the required error, and no screen starts.
        assertEquals(app.getString(R.string.validation_field_required), form.etChiefComplaint.getError().toString());
        assertNull(AppHost.nextStarted());

        form.etChiefComplaint.setText("Fever");
        AppHost.tap(form.findViewById(R.id.act_request_care_btn_dispatch_provider));
        assertEquals(ConfirmPhoneActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    // Location and phone can be edited from the form.
    @Test
    public void requestFormEditsLocationAndPhone() {
        RequestCareNewRequestActivity form = openRequestForm();
        AppHost.tap(form.findViewById(R.id.act_request_care_btn_edit_location));
        Intent edit = AppHost.nextStarted();
        assertEquals(EditRequestAddressActivity.class.getName(), edit.getComponent().getClassName());
        // The form passes the current care address to the edit screen as default_address.
        assertEquals("1701 Wynkoop St", ((com.velroza.model.domain.Address) edit.getParcelableExtra("default_address")).addressOne);

        AppHost.tap(form.findViewById(R.id.act_request_care_btn_edit_phone));
        assertEquals("com.velroza.ui.profile.editphone.EditPhoneActivity", AppHost.nextStarted().getComponent().getClassName());
    }

    // Choosing SMS asks the server for a code and goes on to entering it.
    @Test
    public void phoneVerificationBySmsSendsCode() {
        ConfirmPhoneActivity confirm = openPhoneConfirmation();
        // Confirm stays disabled until a delivery method is chosen.
        assertFalse(confirm.btnConfirm.isEnabled());
        AppHost.tap(confirm.rbText);
        assertTrue(confirm.btnConfirm.isEnabled());
        AppHost.tap(confirm.btnConfirm);

        Intent enter = waitForStart();
        assertEquals(EnterConfirmCodeActivity.class.getName(), enter.getComponent().getClassName());
        // The server now holds a code for the account's mobile number.
        assertNotNull(server.lastCode(MOBILE));
    }

    // The code sent is typed in; the screen returns the confirmation.
    @Test
    public void enteringSentCodeConfirmsPhone() {
        EnterConfirmCodeActivity enter = openCodeEntry();
        type(enter, server.lastCode(MOBILE));
        // Next turns on only once a full code is in the field.
        assertTrue(enter.btnNext.isEnabled());
        AppHost.tap(enter.btnNext);

        waitUntil(enter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());
        // The result carries the verification id that the form needs to submit.
        assertNotNull(shadowOf(enter).getResultIntent().getStringExtra("EXTRA_VERIFY_TWILIO_ID"));
    }

    // Bad input: a wrong code is cleared and Next is disabled again; Resend sends a new code.
    @Test
    public void wrongCodeIsClearedAndResendWorks() {
        EnterConfirmCodeActivity enter = openCodeEntry();
        String sent = server.lastCode(MOBILE);
        // Types a code known to differ from the one sent: 0000, or 1111 when 0000 happens to be
        // the code sent.
        type(enter, sent.equals("0000") ? "1111" : "0000");
        assertTrue(enter.btnNext.isEnabled());
        AppHost.tap(enter.btnNext);

        // A rejected code is cleared from the field, and that clearing is what turns Next off
        // again.
        waitUntil(() -> enter.peetCode.getText().length() == 0);
        assertFalse(enter.btnNext.isEnabled());
        assertFalse(enter.isFinishing());

        AppHost.tap(enter.findViewById(R.id.act_enter_confirm_code_btn_resend));
        // Resend succeeding is seen only through its toast.
        waitUntil(() -> app.getString(R.string.confirm_code_resend_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    // After the phone is confirmed the request and its notes reach the server, and the
    // confirmation opens.
    @Test
    public void submittingCreatesRequestWithNotes() {
        // Request ids only grow, so a larger last id after submitting shows a new request was
        // created.
        long before = server.lastCareRequestId();
        submitRequest();

        long id = server.lastCareRequestId();
        assertTrue(id > before);
        assertEquals("requested", server.status(id));
        waitUntil(() -> !server.notes(id).isEmpty());
        // The business name and the additional notes from openRequestForm arrive together as a
        // single note.
        assertEquals("Business Name: Acme, Ring twice", server.notes(id).get(0));
        assertEquals(id, session.getActiveCareRequest().id);
    }

    // Bad input: an address gone by the time the phone is confirmed is asked for again.
    @Test
    public void confirmedPhoneWithoutAddressAsksForOne() {
        // The phone is confirmed, but the result is not yet handed to the form.
        Intent confirmed = confirmPhone();
        long before = server.lastCareRequestId();
        session.setCareRequestAddress(null);
        // The care address and the current location are both cleared, so the form has no address
        // to send when the result arrives.
        session.setCurrentLocation(null, null);
        shadowOf(form).receiveResult(new Intent(form, ConfirmPhoneActivity.class), Activity.RESULT_OK, confirmed);
        AppHost.settle(300);

        assertEquals(app.getString(R.string.request_care_enter_location_manually), ShadowToast.getTextOfLatestToast());
        // An unchanged last id shows that no request was created.
        assertEquals(before, server.lastCareRequestId());
    }

    // The confirmation shows the patient, symptoms and address of the request.
    @Test
    public void confirmationReviewsTheRequest() {
        Intent confirmation = submitRequest();
        NewCareRequestConfirmationActivity review = AppHost.open(confirmation);

        // The name comes from the patient on the submitted request; the wait covers its loading.
        waitUntil(() -> "Pat Doe".equals(text(review, ViewIds.tvPatientName)));
        assertEquals("Symptoms: Fever", text(review, ViewIds.tvPatientSymptoms));
        assertTrue(text(review, ViewIds.tvRequestAddress).startsWith("1701 Wynkoop St Unit 4B"));
    }

    // Without a network: the failed service-area check is shown.
    @Test
    public void confirmationShowsFailedServiceAreaCheck() {
        // The screen is only created here, not started, so its service-area service can be swapped
        // before the check runs.
        ActivityController<NewCareRequestConfirmationActivity> review = Robolectric.buildActivity(NewCareRequestConfirmationActivity.class, submitRequest()).create();
        // A dynamic proxy makes every ServiceAreaService method return an Observable that fails
        // with an unknown-host error, as it would without a network.
        review.get().presenter.marketDataInteractor.serviceAreaService = (ServiceAreaService) Proxy.newProxyInstance(ServiceAreaService.class.getClassLoader(),
                new Class<?>[] {ServiceAreaService.class}, (proxy, method, args) -> Observable.error(new UnknownHostException("Unable to resolve host")));
        review.start().resume().visible();

        waitUntil(() -> "Unable to resolve host".equals(ShadowToast.getTextOfLatestToast()));
        // The request's details still show even though the area check failed.
        assertEquals("Pat Doe", text(review.get(), ViewIds.tvPatientName));
    }

    // The map's status card opens the status screen; an accepted request opens it by itself.
    @Test
    public void activeRequestIsTracked() {
        submitRequest();
        long id = server.lastCareRequestId();
        // A fresh map reads the active request from the server and shows its status card.
        ActivityController<RequestCareMapActivity> map = reopenMap();
        waitUntil(() -> map.get().cardRequestStatus.getVisibility() == View.VISIBLE);
        AppHost.tap(map.get().findViewById(R.id.act_home_btn_cr_status));
        NewCareRequestStatusActivity status = follow(NewCareRequestStatusActivity.class);
        waitUntil(() -> "Visit Requested".equals(text(status, ViewIds.tvStatusHeader)));
        assertEquals("Pat Doe", text(status, ViewIds.tvPatientName));

        server.setStatus(id, "accepted");
        drainStarted();
        // With the server now at accepted, pausing and resuming makes the map read the request
        // again and open the status screen itself. The drain before it drops the earlier status
        // intent, so only the new one is read.
        map.pause().resume();
        assertEquals(NewCareRequestStatusActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    // The status screen shows a patient without a mobile number, and new steps replace the old.
    @Test
    public void statusScreenShowsPatientWithoutMobileAndReplacesSteps() {
        submitRequest();
        // The mobile number is blanked on the session's copy before the status screen opens and
        // reads it.
        session.getActiveCareRequest().patient.mobileNumber = "";
        NewCareRequestStatusActivity status = AppHost.open(NewCareRequestStatusActivity.class);
        waitUntil(() -> "Visit Requested".equals(text(status, ViewIds.tvStatusHeader)));
        assertEquals("", text(status, ViewIds.tvPatientPhone));

        VerticalStepGroupView steps = status.findViewById(ViewIds.stepViewRequestStatus);
        List<LabeledFlag> refreshed = new ArrayList<>();
        refreshed.add(new LabeledFlag("Requested", true));
        refreshed.add(new LabeledFlag("Accepted", false));
        steps.setSteps(session.getActiveCareRequest(), refreshed, status.imageLoader);
        // Two children after setting two steps shows the old steps were replaced, not added to.
        assertEquals(2, steps.getChildCount());
    }

    // The request is cancelled with a reason; the server archives it.
    @Test
    public void cancellingWithReasonArchivesRequest() {
        submitRequest();
        long id = server.lastCareRequestId();
        NewCareRequestStatusActivity status = AppHost.open(NewCareRequestStatusActivity.class);
        AppHost.tap(status.findViewById(ViewIds.btnCancelRequest));
        RequestCareCancelActivity cancel = follow(RequestCareCancelActivity.class);

        // Chooses the third reason in the group before submitting.
        AppHost.tap(((RadioButton) cancel.rgCancelReason.getChildAt(2)));
        AppHost.tap(cancel.findViewById(R.id.act_request_cancel_btn_submit));

        waitUntil(cancel::isFinishing);
        assertEquals("archived", server.status(id));
        // Archiving also clears the session's active request.
        assertNull(session.getActiveCareRequest());
    }

    // Bad input: without a reason nothing is sent.
    @Test
    public void cancellingWithoutReasonAsksForOne() {
        submitRequest();
        long id = server.lastCareRequestId();
        RequestCareCancelActivity cancel = AppHost.open(RequestCareCancelActivity.class);
        AppHost.tap(cancel.findViewById(R.id.act_request_cancel_btn_submit));

        assertEquals(app.getString(R.string.act_request_cancel_validation_select_reason), ShadowToast.getTextOfLatestToast());
        // The request is still requested on the server, so nothing was sent.
        assertEquals("requested", server.status(id));
    }

    // When the visit is complete the map opens the completed screen and offers a new request,
    // also where it cannot find the visit's address; closing the screen ends the request.
    @Test
    public void completedVisitOpensCompleteScreen() {
        // An address that matches none of PlaceGeocoder's places, for the case where the map
        // cannot find the visit's address; openRequestForm reads it when submitRequest runs.
        careAddress = "2001 Colorado Blvd, Denver, CO 80205";
        submitRequest();
        long id = server.lastCareRequestId();
        server.setStatus(id, "accepted");
        // Status moves through accepted before it reaches complete.
        server.setStatus(id, "complete");
        ActivityController<RequestCareMapActivity> map = reopenMap();

        NewCareRequestCompleteActivity complete = follow(NewCareRequestCompleteActivity.class);
        waitUntil(() -> app.getString(R.string.request_care_manual_address_geocoding_failed_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, map.get().btnRequestCare.getVisibility());
        assertEquals("Pat Doe", text(complete, ViewIds.tvPatientName));
        // At least one care team member is listed on the completed screen.
        assertTrue(((ViewGroup) complete.findViewById(ViewIds.containerMedicalTeam)).getChildCount() > 0);
        AppHost.tap(complete.findViewById(ViewIds.ivCloseStatus));
        assertTrue(complete.isFinishing());
        assertNull(session.getActiveCareRequest());
    }

    // The older status screen shows the care team and the insurance card's add button.
    @Test
    public void olderStatusScreenShowsCareTeam() {
        submitRequest();
        server.setStatus(server.lastCareRequestId(), "accepted");
        // The status screens read providers from the session, so the accepted request is loaded
        // again with them first.
        refreshActiveRequest();
        CareRequestStatusActivity status = AppHost.open(CareRequestStatusActivity.class);

        // The older screen shows each role by its credential; the wait covers loading.
        waitUntil(() -> status.tvDoctor.getText().toString().equals("MD"));
        assertEquals("PA-C", status.tvAdvancedPractice.getText().toString());
        assertEquals("TECH", status.tvEmt.getText().toString());
        assertEquals(View.VISIBLE, status.containerAssigned.getVisibility());
    }

    // The bios of the request's providers are listed with name, credentials and quote.
    @Test
    public void providerBiosAreListed() {
        submitRequest();
        server.setStatus(server.lastCareRequestId(), "accepted");
        refreshActiveRequest();
        ProviderBiosActivity bios = AppHost.open(ProviderBiosActivity.class);

        // Three bios, one per provider on the accepted request.
        waitUntil(() -> bios.rvBios.getAdapter() != null && bios.rvBios.getAdapter().getItemCount() == 3);
        String names = "";
        for (int i = 0; i < 3; i++) {
            // A semicolon follows each name, so the second check only matches a name with no
            // credentials after it.
            names += ((TextView) waitForRow(bios.rvBios, i).itemView.findViewById(R.id.view_provider_tv_name)).getText() + ";";
        }
        assertTrue(names, names.contains("Dana Okafor, MD"));
        assertTrue(names, names.contains("Sam Ortiz;"));
    }

    // ---- steps a user takes ----

    /** Signs in (as sign-in leaves the session) and lets Landing open the map. */
    private RequestCareMapActivity openMap() {
        // A random email gives every test its own account on the shared backend.
        String email = "patient-" + UUID.randomUUID() + "@mail.example";
        server.addAccount(email, PASSWORD, "Pat", "Doe", MOBILE);
        // The server's sign-in returns the JWT at index 0 and the refresh token at index 1; both
        // go into the session as a completed sign-in would leave them.
        String[] tokens = server.signIn(email, PASSWORD);
        UserAuthCredentials credentials = new UserAuthCredentials();
        credentials.jwt = tokens[0];
        credentials.refreshToken = tokens[1];
        session.mergeAuthCredentials(credentials);
        ((DaggerAppComponent) DispatchApplication.appComponent).userRepositoryProvider.get().getUser(false).subscribe(user -> { }, error -> { });
        // Loading the user is subscribed with empty handlers; this wait is what ensures the user
        // has arrived.
        waitUntil(() -> session.getUser() != null);
        // The number the dial tests expect from the contact screens and the call item.
        session.setContactPhoneNumber("303-555-0100");

        // Landing, with the session already signed in, goes on to the map; follow asserts that.
        AppHost.open(LandingActivity.class);
        return follow(RequestCareMapActivity.class);
    }

    private RequestCareMapActivity locatedMap() {
        RequestCareMapActivity map = openMap();
        locate(39.7496, -104.9981);
        waitUntil(() -> "1600 Larimer St".equals(map.tvCurrentLocation.getText().toString()));
        // A market id must be known as well as the address before any request step runs.
        waitUntil(() -> session.getNearestMarket() != null && session.getNearestMarket().id != null);
        // Intents started while locating are dropped, so callers see only what their own taps
        // start.
        drainStarted();
        return map;
    }

    private static void locate(double latitude, double longitude) {
        // Waits until the tracker is locating, so the fix is not sent before a lookup is running.
        waitUntil(() -> ((DaggerAppComponent) DispatchApplication.appComponent).locationTrackerProvider.get().isLocating());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        // The time and elapsed realtime are both set to now, so the fix is current when it is
        // delivered.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's location manager delivers the fix to the app's registered listeners.
        shadowOf(locationManager).simulateLocation(fix);
        AppHost.settle(200);
    }

    private SelectDependentActivity openPatientChoice() {
        AppHost.tap(locatedMap().btnRequestCare);
        return follow(SelectDependentActivity.class);
    }

    private static CircleButton waitForPatientButton(SelectDependentActivity select) {
        waitUntil(() -> select.containerColumnTwo.getChildCount() > 0);
        // The first child of column two is returned as the user's own patient.
        return (CircleButton) select.containerColumnTwo.getChildAt(0);
    }

    /**
     * Read by openRequestForm when it builds the care address; completedVisitOpensCompleteScreen
     * changes it before submitting.
     */
    private String careAddress = "1701 Wynkoop St, Denver, CO 80202";

    /** The patient chosen on a care address with unit, business and notes. */
    private RequestCareNewRequestActivity openRequestForm() {
        SelectDependentActivity select = openPatientChoice();
        CircleButton me = waitForPatientButton(select);
        // The street address is parsed, then unit, business and notes are added, as the notes form
        // would add them.
        com.velroza.model.domain.Address address = com.velroza.model.domain.Address.fromStringAddress(careAddress);
        address.unit = "4B";
        address.businessName = "Acme";
        address.additionalNotes = "Ring twice";
        session.setCareRequestAddress(address);
        // Intents from the patient choice are dropped, so follow reads the form's.
        drainStarted();
        AppHost.tap(me.button);
        return follow(RequestCareNewRequestActivity.class);
    }

    /**
     * Set by openPhoneConfirmation and kept so later steps can hand the phone screen's result back
     * to the form.
     */
    private RequestCareNewRequestActivity form;

    private ConfirmPhoneActivity openPhoneConfirmation() {
        form = openRequestForm();
        form.etChiefComplaint.setText("Fever");
        drainStarted();
        AppHost.tap(form.findViewById(R.id.act_request_care_btn_dispatch_provider));
        return follow(ConfirmPhoneActivity.class);
    }

    /**
     * Set by openCodeEntry so confirmPhone can hand the code screen's result back to the phone
     * screen.
     */
    private ConfirmPhoneActivity confirm;

    private EnterConfirmCodeActivity openCodeEntry() {
        confirm = openPhoneConfirmation();
        AppHost.tap(confirm.rbText);
        drainStarted();
        AppHost.tap(confirm.btnConfirm);
        EnterConfirmCodeActivity enter = follow(EnterConfirmCodeActivity.class);
        assertNotNull(server.lastCode(MOBILE));
        return enter;
    }

    /** Types a code into the PIN field; its last digit's animation ends before the field reports the PIN. */
    private static void type(EnterConfirmCodeActivity enter, String code) {
        enter.peetCode.setText(code);
        AppHost.settle(500);
    }

    /** Confirms the phone with the code the server sent; returns the result the form is handed. */
    private Intent confirmPhone() {
        EnterConfirmCodeActivity enter = openCodeEntry();
        // The code the server sent to the mobile number is typed as the user would.
        type(enter, server.lastCode(MOBILE));
        AppHost.tap(enter.btnNext);
        waitUntil(enter::isFinishing);
        Intent fromEnter = shadowOf(enter).getResultIntent();
        drainStarted();
        // Android would deliver the code screen's result to the phone screen; receiveResult does
        // that by hand, and the phone screen then finishes with its own result.
        shadowOf(confirm).receiveResult(new Intent(confirm, EnterConfirmCodeActivity.class), Activity.RESULT_OK, fromEnter);
        assertTrue(confirm.isFinishing());
        return shadowOf(confirm).getResultIntent();
    }

    /** Confirms the phone and hands the result back to the form as Android would. */
    private Intent submitRequest() {
        Intent confirmed = confirmPhone();
        // The form receives the phone confirmation and submits, which starts the confirmation
        // screen.
        shadowOf(form).receiveResult(new Intent(form, ConfirmPhoneActivity.class), Activity.RESULT_OK, confirmed);

        Intent next = waitForStart();
        assertEquals(NewCareRequestConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // The wait holds until the session has the created request, which later steps read.
        waitUntil(() -> session.getActiveCareRequest() != null);
        return next;
    }

    /** Back on the map: it re-reads the active request from the server. */
    private ActivityController<RequestCareMapActivity> reopenMap() {
        drainStarted();
        // A freshly built map, not the one from openMap, so its start reads the current request
        // from the server.
        ActivityController<RequestCareMapActivity> map = Robolectric.buildActivity(RequestCareMapActivity.class).setup();
        AppHost.settle(500);
        return map;
    }

    private void refreshActiveRequest() {
        ((DaggerAppComponent) DispatchApplication.appComponent).careRequestRepositoryProvider.get().getActiveCareRequest().subscribe(r -> { }, e -> { });
        // Waits until the reloaded request lists providers, which the status and bios screens
        // need.
        waitUntil(() -> session.getActiveCareRequest() != null && session.getActiveCareRequest().providers != null
                && !session.getActiveCareRequest().providers.isEmpty());
        drainStarted();
    }

    // ---- helpers ----

    private static <T extends Activity> T clickAndOpen(View view, Class<T> screen) {
        AppHost.tap(view);
        return follow(screen);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Class<T> screen) {
        Intent next = waitForStart();
        // The class name is compared before opening, so a wrong screen fails here with both names
        // shown.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) AppHost.open(next);
    }

    private static Intent waitForStart() {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it took; each poll takes one off the queue, so
        // the first intent started since the last drain is returned.
        waitUntil(() -> (next[0] = AppHost.nextStarted()) != null);
        return next[0];
    }

    private static void drainStarted() {
        // Empties the queue of started intents.
        while (AppHost.nextStarted() != null) {
            // drop screens started before this point
        }
    }

    private static RecyclerView.ViewHolder waitForRow(RecyclerView list) {
        return waitForRow(list, 0);
    }

    private static RecyclerView.ViewHolder waitForRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            // The list is measured and laid out at 1080 by 1920 on every poll; without a layout
            // pass the holder for a position is not found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return (row[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return row[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dayName(DayOfWeek day) {
        // Matches the day names the server's market hours are given in.
        return day.getDisplayName(TextStyle.FULL, Locale.US);
    }

    /**
     * The device's geocoder in these tests: it knows a few addresses, and answers a location with
     * the nearest of them and a name with the ones it starts with.
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Both lookups below read from this one fixed list.
         */
        private static final List<Address> PLACES = new ArrayList<>();

        static {
            PLACES.add(place("1600", "Larimer St", "Denver", "Colorado", "80202", 39.7496, -104.9981));
            PLACES.add(place("1701", "Wynkoop St", "Denver", "Colorado", "80202", 39.7530, -105.0000));
            PLACES.add(place("200", "E Colfax Ave", "Denver", "Colorado", "80203", 39.7400, -104.9849));
            PLACES.add(place("451", "S State St", "Salt Lake City", "Utah", "84111", 40.7591, -111.8868));
        }

        private static Address place(String number, String street, String city, String state, String zip, double lat, double lng) {
            Address address = new Address(Locale.US);
            address.setSubThoroughfare(number);
            address.setThoroughfare(street);
            address.setLocality(city);
            address.setAdminArea(state);
            address.setPostalCode(zip);
            // The single address line joins number, street, city and zip, the form of the full
            // address string the app reads.
            address.setAddressLine(0, number + " " + street + ", " + city + ", " + zip);
            address.setLatitude(lat);
            address.setLongitude(lng);
            return address;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address address : PLACES) {
                // A place matches when it lies within 0.001 degrees on both axes, so a fix must
                // sit on a place's coordinates; anywhere else gets an empty list.
                if (Math.abs(address.getLatitude() - latitude) < 0.001 && Math.abs(address.getLongitude() - longitude) < 0.001) {
                    found.add(address);
                }
            }
            return found;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            // The listener form answers at once, within the call, with the same list as the
            // blocking form.
            listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address address : PLACES) {
                // A name matches when it starts with a place's number and street, so a query that
                // holds only part of the street finds nothing.
                if (name.startsWith(address.getSubThoroughfare() + " " + address.getThoroughfare())) {
                    found.add(address);
                }
            }
            listener.onGeocode(found);
        }
    }
}
