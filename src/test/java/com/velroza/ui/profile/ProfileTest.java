/*
 * Exercises the patient list, the patient edit form, the phone and address editors and the
 * insurance card stack under Robolectric. Before each test, setUp builds a fresh ProfileFlows
 * account and signs it in. Tests change server state through ProfileFlows, drive the screens with
 * AppHost taps and settles, and check both the views and what the server now holds. Screens are
 * reached by following the intents the app starts, through openProfiles, openFromProfiles and
 * tapPatient. Where a lifecycle step must be controlled, a screen is built with a controller
 * instead. MediaScanner and jpeg supply the media provider and the image bytes that the picture
 * flow reads and writes.
 */
package com.velroza.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velroza.R;
import com.velroza.model.domain.Address;
import com.velroza.ui.component.CircleButton;
import com.velroza.ui.insurance.component.PatientInsuranceCardView;
import com.velroza.ui.insurance.edit.InsuranceCardEditActivity;
import com.velroza.ui.profile.edit.ProfileEditActivity;
import com.velroza.ui.profile.editphone.EditPhoneActivity;
import com.velroza.ui.profile.select.ProfileSelectActivity;

import host.AppHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile screens, driven as a user from where the app opens each screen, against the backend
 * stand-in started in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private Application app;
    /**
     * A new account for each test, because setUp builds it again before every one.
     */
    private ProfileFlows flows;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        flows = new ProfileFlows();
        // Every test starts signed in, so the session already holds the user and the account's own
        // patient.
        flows.signIn();
    }

    // The profile screen lists the account's patients, the user as "Me", and an add button.
    @Test
    public void browsePatientsShowsEachPatient() {
        flows.addDependent("Milo", "Ruiz");

        ProfileSelectActivity select = openProfiles();

        // Three items: the user's own patient, the one added dependent and the add button. The
        // session's user lists two patients, so the button is the only item that is not a patient.
        assertEquals(3, select.gridPatients.getAdapter().getItemCount());
        String screen = AppHost.screen(select);
        assertTrue(screen, screen.contains(app.getString(R.string.select_dependent_btn_me)));
        assertTrue(screen, screen.contains("Milo"));
        assertTrue(screen, screen.contains("Add Patient"));
        assertEquals(2, flows.session.getUser().patients.size());
    }

    // After a patient left the list on another device, a tap on a circle opens the patient it shows;
    // a circle set to full opacity keeps its picture.
    @Test
    public void aTapAfterTheListChangedOpensTheTappedPatient() {
        long milo = flows.addDependent("Milo", "Ruiz");
        flows.addDependent("Zoe", "Ruiz");
        flows.addDependent("Lia", "Ruiz");
        // Built through a controller rather than opened, so the same screen can be paused and
        // resumed after the server changes.
        ActivityController<ProfileSelectActivity> profiles = Robolectric.buildActivity(ProfileSelectActivity.class).setup();
        AppHost.settle(1000);
        flows.removeDependent(milo);
        // Removing one of the three dependents on the server and then pausing and resuming makes
        // the screen reload while its earlier circles still exist.
        profiles.pause().resume();
        AppHost.settle(1000);
        ProfileSelectActivity select = profiles.get();
        // Four items after the reload: the own patient, the two remaining dependents and the add
        // button.
        assertEquals(4, select.adapter.getItemCount());

        CircleButton zoe = null;
        // The circle is found by its caption, not by position, because positions moved up when one
        // dependent went.
        for (int i = 0; i < select.gridPatients.getChildCount(); i++) {
            CircleButton circle = (CircleButton) select.gridPatients.getChildAt(i);
            if ("Zoe".equals(circle.caption.getText().toString())) {
                zoe = circle;
            }
        }
        // Forcing full opacity checks that the picture's own alpha follows the circle's and ends
        // at 255.
        zoe.setAlpha(1f);
        assertEquals(255, zoe.button.getImageAlpha());
        AppHost.tap(zoe.button);

        // The first name on the opened form proves the tap reached the patient the circle showed,
        // not the one that held that position before the reload.
        assertEquals("Zoe", ProfileFlows.<ProfileEditActivity>follow(select).etFirstName.getText().toString());
    }

    // Add Patient opens an empty form; saving it creates the patient and returns to the list.
    @Test
    public void addPatientCreatesItOnTheServer() {
        // Position 1 is the add button here, since with no dependents only the user's own patient
        // comes before it.
        ProfileEditActivity edit = openFromProfiles(1);
        assertEquals(app.getString(R.string.profile_edit_new_patient), edit.getTitle().toString());
        // A new patient's form comes prefilled with the account's email.
        assertEquals(flows.email, edit.etEmail.getText().toString());

        edit.etFirstName.setText("Lena");
        edit.etLastName.setText("Ruiz");
        // The form takes month/day/year and the server holds year-month-day, so 03/07/2015 must
        // come back as 2015-03-07.
        edit.etBirthday.setText("03/07/2015");
        save(edit);

        JsonObject lena = find(flows.patients(), "Lena");
        assertNotNull("created on the server", lena);
        assertEquals("2015-03-07", lena.get("dob").getAsString());
        // isFinishing shows that the screen closed itself once the save went through.
        assertTrue(edit.isFinishing());
    }

    // A patient without a last name is not sent.
    @Test
    public void addPatientWithoutLastNameIsRefused() {
        ProfileEditActivity edit = openFromProfiles(1);
        edit.etFirstName.setText("Lena");
        save(edit);

        assertEquals(app.getString(R.string.signup_name_last_name_invalid), ShadowToast.getTextOfLatestToast());
        // Only the user's own patient remains, so no patient was posted.
        assertEquals(1, flows.patients().size());
        assertFalse(edit.isFinishing());
    }

    // A dependent's fields are shown; a changed last name is saved on the server.
    @Test
    public void editPatientSavesTheChange() {
        long id = flows.addDependent("Milo", "Ruiz");
        // With one dependent, position 1 is that dependent rather than the add button.
        ProfileEditActivity edit = openFromProfiles(1);
        assertEquals("Milo", edit.etFirstName.getText().toString());

        edit.etLastName.setText("Ortega");
        save(edit);

        assertEquals("Ortega", flows.patient(id).get("last_name").getAsString());
        assertTrue(edit.isFinishing());
    }

    // With a health record the name cannot be edited; a tap shows the banner, which dismisses.
    @Test
    public void lockedFieldsShowTheBanner() {
        long id = flows.addDependent("Milo", "Ruiz");
        flows.server.linkEhr(id, "ehr-7");
        ProfileEditActivity edit = openFromProfiles(1);
        AppHost.settle(1500);
        // Dismissing the banner with its left button first means the later isShown check can pass
        // only if the tap on the locked field brings it back.
        AppHost.tap(edit.banner.btnLeft);
        AppHost.settle(500);
        assertFalse(edit.banner.isShown());

        // The locked field is not focusable, yet a tap on it still reaches the screen, which
        // answers with the banner.
        assertFalse(edit.etFirstName.isFocusable());
        AppHost.tap(edit.etFirstName);
        AppHost.settle(500);

        assertTrue(edit.banner.isShown());
        assertTrue(edit.banner.tvMessage.getText().toString()
                .startsWith(app.getString(R.string.activity_profile_no_edit_text_first_part)));
    }

    // Delete on a dependent asks first; Yes detaches it from the account.
    @Test
    public void removeDependentAfterConfirming() {
        flows.addDependent("Milo", "Ruiz");
        ProfileEditActivity edit = openFromProfiles(1);
        // Delete shows for a dependent; the fingerprint test checks that it is gone on the user's
        // own profile.
        assertEquals(View.VISIBLE, edit.btnDelete.getVisibility());

        AppHost.tap(edit.btnDelete);
        AppHost.settle(200);
        // The prompt is looked up by the activity's dialog tag, and its positive button is pressed
        // as the user's Yes.
        DialogFragment prompt = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(ProfileEditActivity.DIALOG_TAG);
        assertNotNull("confirmation shown", prompt);
        AppHost.tap(((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.settle(1000);

        assertNull(find(flows.patients(), "Milo"));
        // The session's user is back to one patient, so the app also updated its own copy, not
        // just the server.
        assertEquals(1, flows.session.getUser().patients.size());
        assertTrue(edit.isFinishing());
    }

    // On the user's own profile the fingerprint switch shows the stored setting and turns it off.
    @Test
    public void fingerprintSwitchTurnsSignInOff() {
        // Reports fingerprint hardware with one enrolled fingerprint, the conditions under which
        // this test expects the switch to show.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ProfileSelectActivity select = openProfiles();
        // The stored flag is written straight into the screen's preferences, with commit so it is
        // on disk before the edit screen reads it.
        select.fingerprintStorage.preferences.edit().putBoolean("fingerprint_auth_enabled", true).commit();

        // Position 0 is the user's own patient, whose form hides Delete and shows the fingerprint
        // switch.
        ProfileEditActivity edit = tapPatient(select, 0);
        assertEquals(View.GONE, edit.btnDelete.getVisibility());
        assertTrue(edit.swFingerprintAuth.isShown());
        assertTrue(edit.swFingerprintAuth.isChecked());

        AppHost.tap(edit.swFingerprintAuth);

        assertFalse(edit.swFingerprintAuth.isChecked());
        // The read defaults to true, so only a stored false passes; turning the switch off also
        // drops the session's stored token.
        assertFalse(edit.fingerprintStorage.preferences.getBoolean("fingerprint_auth_enabled", true));
        assertFalse(edit.sessionManager.hasStoredToken());
    }

    // A tap on the circle asks for the camera, then offers camera or gallery; a picked picture goes
    // through the square crop, shows in the circle and is saved as the avatar.
    @Test
    public void profilePictureIsCroppedAndSaved() throws Exception {
        long id = flows.addDependent("Milo", "Ruiz");
        ProfileEditActivity edit = openFromProfiles(1);
        // Registers MediaScanner under the media store authority, so the calls the picture flow
        // makes there get answers.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        AppHost.tap(edit.btnCircle.button);

        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        // The request code checked here is the same one handed back to onRequestPermissionsResult
        // below.
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered by calling onRequestPermissionsResult directly with a granted
        // result; the chooser intent is read only after that.
        edit.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(7460, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // The gallery hands back a picked picture.
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The content resolver serves the bytes of a 400 by 300 JPEG for the picked URI, so the
        // app reads a picture that is not square.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(400, 300)));
        // The chooser's result carries the picked URI as its data, as a gallery pick would.
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        // Aspect 1 by 1 on both extras asks the crop screen for a square.
        assertEquals(1, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.intent.getIntExtra("aspect_y", 0));
        // The crop screen writes its square into the output it was given.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] square = jpeg(300, 300);
        // The crop screen never runs, so the test writes a 300 by 300 JPEG to the output path it
        // was given before delivering its result.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(square);
        }
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The file the crop wrote is now the picture the form will upload on save.
        assertEquals(new File(output.getPath()), edit.patientPicture);

        save(edit);

        JsonElement avatar = flows.patient(id).get("avatar");
        assertNotNull("avatar stored", avatar);
        // Matching the byte count of the stored upload shows that the cropped square was sent, not
        // the 400 by 300 original.
        assertEquals(square.length, flows.server.uploaded(avatar.getAsJsonObject().get("url").getAsString()).length);
        // Back on the profile, the circle asks for the stored picture instead of showing initials.
        ProfileEditActivity again = openFromProfiles(1);
        assertEquals(View.INVISIBLE, again.btnCircle.caption.getVisibility());
    }

    // The cards on a profile show their member ids; a tap on a card opens it.
    @Test
    public void insuranceCardsShowOnTheProfile() {
        long id = flows.addDependent("Milo", "Ruiz");
        flows.addInsurance(id, "Aetna Choice", "MEM-1234", "GRP-77");
        ProfileEditActivity edit = openFromProfiles(1);
        // The long settle gives the card list time to load from the server before the views are
        // checked.
        AppHost.settle(1000);

        assertEquals(View.VISIBLE, edit.patientInsuranceCardView.containerCards.getVisibility());
        // One stored card gives exactly one child in the stack.
        assertEquals(1, edit.patientInsuranceCardView.cardStack.getChildCount());
        String screen = AppHost.screen(edit);
        assertTrue(screen, screen.contains("MEM-1234"));
        assertTrue(screen, screen.contains("GRP-77"));

        // The tap goes to the member-id row inside the card, which is expected to open the card's
        // edit screen.
        AppHost.tap(edit.patientInsuranceCardView.cardStack.getChildAt(0)
                .findViewById(R.id.view_insurance_card_rl_member_id));
        Intent opened = AppHost.nextStarted();
        assertEquals(InsuranceCardEditActivity.class.getName(), opened.getComponent().getClassName());
    }

    // A tap whose finger trembles a little still picks a card, and the other card drops to the bottom;
    // once the cards are gone the empty state shows.
    @Test
    public void theCardStackTakesAShakyTapAndEmptiesWhenTheCardsGo() {
        long id = flows.addDependent("Milo", "Ruiz");
        flows.addInsurance(id, "Aetna Choice", "MEM-1234", "GRP-77");
        flows.addInsurance(id, "Cigna Open Access", "CIG-555", "G-12");
        ProfileEditActivity edit = openFromProfiles(1);
        AppHost.settle(1000);
        PatientInsuranceCardView cards = edit.patientInsuranceCardView;
        View first = cards.cardStack.getChildAt(0);

        // All events share one down time and are spaced 20 apart in event time. X stays at 50
        // while y drifts from 40 to 45, five units in all, which the stack must still take as a
        // tap.
        long now = SystemClock.uptimeMillis();
        float[] path = {40, 42, 43, 44, 45, 45};
        for (int i = 0; i < path.length; i++) {
            // The first point is the press, the last is the release, and those in between are
            // moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            first.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, 50, path[i], 0));
        }
        AppHost.settle(1000);
        // After the tap, the second card rests at the adapter's collapsed y for position 1, within
        // one pixel.
        assertEquals(cards.adapter.getCollapsedY(1), cards.cardStack.getChildAt(1).getY(), 1f);

        // Handing the view no insurance switches it to the empty state: the no-cards container
        // shows and the cards container is gone.
        edit.showInsurance(null);
        assertEquals(View.VISIBLE, cards.containerNoCards.getVisibility());
        assertEquals(View.GONE, cards.containerCards.getVisibility());
    }

    // Without a camera, adding a card says so instead of opening the scanner.
    @Test
    public void addingACardWithoutCameraSaysSo() {
        // Clearing Robolectric's camera info before the screen opens leaves the device with no
        // camera at all.
        ShadowCamera.clearCameraInfo();
        flows.addDependent("Milo", "Ruiz");
        ProfileEditActivity edit = openFromProfiles(1);

        AppHost.tap(edit.findViewById(R.id.view_patient_insurance_tv_add_insurance));
        AppHost.settle(500);

        // No scanner screen was started, and the no-camera message is on screen instead.
        assertNull(AppHost.nextStarted());
        String screen = AppHost.screen(edit);
        assertTrue(screen, screen.contains(app.getString(R.string.profile_edit_no_camera_available)));
    }

    // A new phone number is saved on the user's patient on the server.
    @Test
    public void changePhoneSavesTheNumber() {
        // The user's own patient id; the phone screen is opened directly with it as its extra.
        long patientId = flows.session.getUser().getUserPatient().id;
        EditPhoneActivity phone = AppHost.open(new Intent(app, EditPhoneActivity.class).putExtra("extra_patient_id", patientId));
        // Non-digits are stripped because the field shows the number formatted.
        assertEquals("3035550123", phone.etPhone.getText().toString().replaceAll("[^\\d]", ""));

        phone.etPhone.setText("(720) 555-0188");
        AppHost.tap(phone.findViewById(R.id.act_edit_phone_btn_save));
        AppHost.settle(1000);

        assertTrue(phone.isFinishing());
        // The server holds digits only, so the formatted entry must arrive without brackets,
        // spaces or dash.
        assertEquals("7205550188", flows.patient(patientId).get("mobile_number").getAsString());
    }

    // A number that is not a phone number is refused on the field.
    @Test
    public void changePhoneRefusesABadNumber() {
        long patientId = flows.session.getUser().getUserPatient().id;
        EditPhoneActivity phone = AppHost.open(new Intent(app, EditPhoneActivity.class).putExtra("extra_patient_id", patientId));

        // Five digits, too short to pass as a phone number.
        phone.etPhone.setText("555-01");
        AppHost.tap(phone.findViewById(R.id.act_edit_phone_btn_save));

        assertEquals(app.getString(R.string.invalid_phone_number), phone.etPhone.getError().toString());
        assertFalse(phone.isFinishing());
        // The server still holds the number the account was created with.
        assertEquals("3035550123", flows.patient(patientId).get("mobile_number").getAsString());
    }

    // A typed care address becomes the session's address for the request.
    @Test
    public void changeAddressSetsTheCareAddress() {
        EditAddressActivity address = AppHost.open(EditAddressActivity.class);
        address.etStreetAddress.setText("1200 Larimer St");
        address.etUnit.setText("4B");
        address.etCity.setText("Denver");
        address.etState.setText("CO");
        address.etZip.setText("80204");
        // Menu item 1 is the save action, as it is in save below.
        shadowOf(address).clickMenuItem(1);

        Address current = address.sessionManager.getCurrentAddress();
        assertEquals("1200 Larimer St", current.addressOne);
        assertEquals("4B", current.unit);
        assertEquals("80204", current.zip);
        assertTrue(address.isFinishing());
    }

    // Street, city, state and zip are required.
    @Test
    public void changeAddressRequiresItsFields() {
        EditAddressActivity address = AppHost.open(EditAddressActivity.class);
        address.etStreetAddress.setText("1200 Larimer St");
        shadowOf(address).clickMenuItem(1);

        String required = app.getString(R.string.validation_field_required);
        // Street was filled in, so it alone carries no error.
        assertNull(address.etStreetAddress.getError());
        assertEquals(required, address.etCity.getError().toString());
        assertEquals(required, address.etState.getError().toString());
        assertEquals(required, address.etZip.getError().toString());
        assertFalse(address.isFinishing());
    }

    /** The device's media store, to which Android hands the camera's output file to scan; it indexes none. */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private ProfileSelectActivity openProfiles() {
        // Settles after opening so the grid has bound its patients before any position is looked
        // up.
        ProfileSelectActivity select = AppHost.open(ProfileSelectActivity.class);
        AppHost.settle(1000);
        return select;
    }

    /** Opens the patient list and taps the patient (or Add) at the position. */
    private ProfileEditActivity openFromProfiles(int position) {
        return tapPatient(openProfiles(), position);
    }

    private static ProfileEditActivity tapPatient(ProfileSelectActivity select, int position) {
        // Expects the position to be laid out already, which the settle in openProfiles allows
        // for; a position not yet bound gives no view holder.
        CircleButton circle = (CircleButton) select.gridPatients.findViewHolderForAdapterPosition(position).itemView;
        AppHost.tap(circle.button);
        ProfileEditActivity edit = ProfileFlows.follow(select);
        // Settles so the edit screen has loaded the patient before the test reads its fields.
        AppHost.settle(600);
        return edit;
    }

    private static void save(ProfileEditActivity edit) {
        // Menu item id 1 is the form's save action; the long settle covers the server round trip
        // and the screen finishing.
        shadowOf(edit).clickMenuItem(1);
        AppHost.settle(1500);
    }

    private static JsonObject find(JsonArray patients, String firstName) {
        // Returns the first patient with that first name, or null when none matches, which tests
        // use to check a removal.
        for (JsonElement patient : patients) {
            if (firstName.equals(patient.getAsJsonObject().get("first_name").getAsString())) {
                return patient.getAsJsonObject();
            }
        }
        return null;
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills the bitmap with one opaque colour and compresses it to JPEG at quality 90; callers
        // differ only in the dimensions.
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
