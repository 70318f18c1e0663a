/*
 * Drives the insurance screens the way a user reaches them from a profile. setUp registers a
 * back-facing camera, signs in through ProfileFlows and adds a dependent whose id keys every later
 * server lookup. openScanner and openStoredCard walk from the profile list through the profile
 * edit screen to the scanner or to a stored card. Each test then taps, lets AppHost settle, and
 * compares the screen with the cards that flows.insurances reads from the server. photo writes a
 * JPEG into the cache directory, and a pause/resume of the scanner makes it pick that file up.
 * Only the camera test runs native graphics, so only there are pictures decoded for real.
 */
package com.velroza.ui.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velroza.R;
import com.velroza.model.domain.Insurance;
import com.velroza.ui.component.CircleButton;
import com.velroza.ui.insurance.edit.InsuranceCardEditActivity;
import com.velroza.ui.insurance.scan.ScanInsuranceCardActivity;
import com.velroza.ui.insurance.verify.VerifyInsuranceDetailsActivity;
import com.velroza.ui.profile.ProfileFlows;
import com.velroza.ui.profile.edit.ProfileEditActivity;
import com.velroza.ui.profile.select.ProfileSelectActivity;

import host.AppHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * Insurance screens, driven as a user from the profile screen that opens them, against the
 * backend stand-in started in this JVM. The camera is Robolectric's, shooting a real JPEG (real
 * pictures only in the camera test; elsewhere card photos are Robolectric's stand-in bitmaps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardCameraShadow.class)
public class InsuranceTest {
    /**
     * The test application, used for the cache directory, for permissions and for resource
     * strings.
     */
    private Application app;
    private ProfileFlows flows;
    /**
     * The dependent added in setUp. Its cards are the ones that the tests seed, read back and
     * check through flows.
     */
    private long patientId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Camera 0 is registered as back-facing with a 90 degree sensor orientation, so the
        // capture screen finds a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        flows = new ProfileFlows();
        flows.signIn();
        patientId = flows.addDependent("Milo", "Ruiz");
    }

    // With a front photo, Continue uploads the card and opens its details to verify.
    @Test
    public void scanUploadsTheCardAndOpensVerify() throws Exception {
        // The controller is kept, not only the activity, because the scanner must be paused and
        // resumed to take in the photo.
        ActivityController<ScanInsuranceCardActivity> scanner = openScanner();
        ScanInsuranceCardActivity scan = scanner.get();
        assertEquals(1, scan.priority);
        File front = photo("ins_front.jpg");
        // Pausing and resuming the scanner plays a return from the camera screen. On resume it
        // reads the cached front photo into frontImage, and the same File must come back.
        scanner.pause().resume();
        assertEquals(front, scan.frontImage);

        AppHost.tap(scan.findViewById(R.id.act_scan_insurance_btn_continue));
        // 1500 ms of settling lets the upload to the in-JVM server and the start of the next
        // screen both finish.
        AppHost.settle(1500);

        JsonArray cards = flows.insurances(patientId);
        assertEquals(1, cards.size());
        // The card's card_front_url is looked up among the server's uploads. Non-empty stored
        // bytes show that the photo itself was sent, not only the card record.
        byte[] stored = flows.server.uploaded(cards.get(0).getAsJsonObject().get("card_front_url").getAsString());
        assertNotNull(stored);
        assertTrue(stored.length > 0);
        Intent verify = AppHost.nextStarted();
        assertEquals(VerifyInsuranceDetailsActivity.class.getName(), verify.getComponent().getClassName());
        // The verify screen receives the uploaded card as a parcelable extra, and its id must
        // match the server's record.
        Insurance uploaded = verify.getParcelableExtra("extra_insurance");
        assertEquals(cards.get(0).getAsJsonObject().get("id").getAsLong(), uploaded.id);
        assertTrue(scan.isFinishing());
        // After the upload the scanner is closing and the cached front photo is gone.
        assertFalse(front.exists());
    }

    // Continue without a front photo says so and uploads nothing.
    @Test
    public void scanWithoutFrontPhotoIsRefused() {
        ScanInsuranceCardActivity scan = openScanner().get();

        AppHost.tap(scan.findViewById(R.id.act_scan_insurance_btn_continue));
        AppHost.settle(500);

        // With no front image the toast asks for at least the front side, and neither a server
        // card nor a next screen appears.
        assertEquals(app.getString(R.string.scan_insurance_validation_scan_at_least_front), ShadowToast.getTextOfLatestToast());
        assertEquals(0, flows.insurances(patientId).size());
        assertNull(AppHost.nextStarted());
    }

    // The front tile opens the camera; the shot is cropped to the card frame and kept as a JPEG.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraTakesTheCardPhoto() throws Exception {
        // Granting CAMERA up front lets the capture screen use the camera without asking first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanInsuranceCardActivity scan = openScanner().get();
        AppHost.tap(scan.findViewById(R.id.act_scan_insurance_container_front_btn));
        // follow hands back the capture screen that the front tile started.
        CaptureCardCameraActivity capture = ProfileFlows.follow(scan);
        // The front tile tells the capture screen to save under ins_front.jpg, the same name that
        // photo writes.
        assertEquals("ins_front.jpg", capture.imageName);

        // The preview surface comes up.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(capture.surfaceView).getFakeSurfaceHolder();
        // The callback list is copied before the loop because a callback may add or remove
        // callbacks during surfaceCreated, and the holder's own list would then change while it is
        // being iterated.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        AppHost.tap(capture.findViewById(R.id.act_capture_card_button_bar));
        // 2500 ms covers the shot through CardCameraShadow, the crop and the file write.
        AppHost.settle(2500);

        File photo = new File(app.getCacheDir(), "ins_front.jpg");
        assertTrue(photo.exists());
        byte[] jpeg = java.nio.file.Files.readAllBytes(photo.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(saved);
        // Cropped to the card frame: as wide as the frame is within the preview.
        assertEquals(Math.round(640f * capture.cardRectangle.getWidth() / capture.surfaceView.getWidth()), saved.getWidth(), 1);
        assertTrue(capture.isFinishing());
    }

    // A camera another app holds: the screen says so and closes, also once its surface takes its size.
    @Test
    public void cameraHeldByAnotherAppCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanInsuranceCardActivity scan = openScanner().get();
        AppHost.tap(scan.findViewById(R.id.act_scan_insurance_container_front_btn));
        CaptureCardCameraActivity capture = ProfileFlows.follow(scan);
        // The host's preview holder has no surface; a device's has one.
        capture.cameraController.surfaceHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() {
                return new Surface();
            }
        };

        // held makes CardCameraShadow.open throw. It is static, so finally clears it even if a
        // callback throws, and later tests get a working camera.
        CardCameraShadow.held = true;
        try {
            capture.cameraController.surfaceCreated(capture.cameraController.surfaceHolder);
            // surfaceChanged is also called while the camera is held, with a 1080x1920 size, so a
            // size that arrives after the failed open must not undo the toast and the closing.
            capture.cameraController.surfaceChanged(capture.cameraController.surfaceHolder, 0, 1080, 1920);
        } finally {
            CardCameraShadow.held = false;
        }

        assertTrue(ShadowToast.getTextOfLatestToast().contains("in use by another application"));
        assertTrue(capture.isFinishing());
    }

    // A refused camera permission says so and closes the camera screen.
    @Test
    public void cameraWithoutPermissionCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScanInsuranceCardActivity scan = openScanner().get();
        AppHost.tap(scan.findViewById(R.id.act_scan_insurance_container_front_btn));
        CaptureCardCameraActivity capture = ProfileFlows.follow(scan);
        // With the permission denied, the capture screen asks for CAMERA when it opens, and the
        // first permission in that request is checked.
        assertEquals(Manifest.permission.CAMERA, shadowOf(capture).getLastRequestedPermission().requestedPermissions[0]);

        // The denial is delivered directly, under request code 1, as the permission result would
        // come back on a device.
        capture.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(app.getString(R.string.capture_card_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(capture.isFinishing());
    }

    // Corrected details are saved on the server before the screen closes.
    @Test
    public void verifySavesCorrectedDetails() throws Exception {
        // The card is already on the server and the verify screen is open when this returns.
        VerifyInsuranceDetailsActivity verify = uploadAndVerify();

        // The fields are edited directly and Continue saves them. The JSON keys below show which
        // server field each one maps to.
        verify.etProvider.setText("Cigna Open Access");
        verify.etMemberNumber.setText("CIG-555");
        verify.etGroupNumber.setText("G-12");
        AppHost.tap(verify.findViewById(R.id.act_insurance_details_btn_continue));
        AppHost.settle(1000);

        JsonObject card = flows.insurances(patientId).get(0).getAsJsonObject();
        assertEquals("Cigna Open Access", card.get("company_name").getAsString());
        assertEquals("CIG-555", card.get("member_id").getAsString());
        assertEquals("G-12", card.get("group_number").getAsString());
        assertTrue(verify.isFinishing());
    }

    // Back on the verify screen drops the uploaded card.
    @Test
    public void verifyBackDropsTheCard() throws Exception {
        VerifyInsuranceDetailsActivity verify = uploadAndVerify();
        assertEquals(1, flows.insurances(patientId).size());

        // Back is called on the activity itself rather than sent as a key event. After settling,
        // the server holds no card for the patient.
        verify.onBackPressed();
        AppHost.settle(1000);

        assertEquals(0, flows.insurances(patientId).size());
        assertTrue(verify.isFinishing());
    }

    // A stored card opened from the profile shows its carrier and saves an edit.
    @Test
    public void storedCardSavesAnEdit() {
        // Seeded on the server before the profile opens, so the profile's card stack shows it as
        // its first child.
        flows.addInsurance(patientId, "Aetna Choice", "MEM-1234", "GRP-77");
        InsuranceCardEditActivity card = openStoredCard();
        assertEquals("MEM-1234", card.etMemberId.getText().toString());
        // The updated line begins with the resource prefix; the text after it is not checked.
        assertTrue(card.tvUpdated.getText().toString().startsWith(app.getString(R.string.insurance_card_edit_updated_prefix)));

        // Only the group number changes, and the server's group_number must change with it.
        card.etGroupId.setText("GRP-78");
        AppHost.tap(card.findViewById(R.id.act_insurance_edit_btn_done));
        AppHost.settle(1000);

        assertEquals("GRP-78", flows.insurances(patientId).get(0).getAsJsonObject().get("group_number").getAsString());
        assertTrue(card.isFinishing());
    }

    // Delete removes the stored card.
    @Test
    public void storedCardIsDeleted() {
        flows.addInsurance(patientId, "Aetna Choice", "MEM-1234", "GRP-77");
        InsuranceCardEditActivity card = openStoredCard();

        // Delete closes the screen once the server's card list for the patient is empty.
        AppHost.tap(card.findViewById(R.id.act_insurance_edit_btn_delete));
        AppHost.settle(1000);

        assertEquals(0, flows.insurances(patientId).size());
        assertTrue(card.isFinishing());
    }

    /** Profile list, the dependent, then the profile's add-insurance button. */
    private ActivityController<ScanInsuranceCardActivity> openScanner() {
        // The add-insurance tap must start the scanner. The scanner is then built from that very
        // intent, run through setup and returned as its controller, so callers can pause and
        // resume it.
        ProfileEditActivity profile = openProfile();
        AppHost.tap(profile.findViewById(R.id.view_patient_insurance_tv_add_insurance));
        Intent next = AppHost.nextStarted();
        assertEquals(ScanInsuranceCardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScanInsuranceCardActivity.class, next).setup();
    }

    private InsuranceCardEditActivity openStoredCard() {
        ProfileEditActivity profile = openProfile();
        // Taps the member-id row of the first card in the profile's stack, which opens that card
        // in the edit screen.
        AppHost.tap(profile.patientInsuranceCardView.cardStack.getChildAt(0)
                .findViewById(R.id.view_insurance_card_rl_member_id));
        return ProfileFlows.follow(profile);
    }

    private ProfileEditActivity openProfile() {
        ProfileSelectActivity select = AppHost.open(ProfileSelectActivity.class);
        // The profile list loads from the server. The settle lets the grid lay out, since
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        AppHost.settle(1000);
        // The tap goes to the inner button of the CircleButton at adapter position 1, which these
        // tests treat as the dependent from setUp.
        AppHost.tap(((CircleButton) select.gridPatients.findViewHolderForAdapterPosition(1).itemView).button);
        ProfileEditActivity profile = ProfileFlows.follow(select);
        AppHost.settle(1000);
        return profile;
    }

    /**
     * Follows the same path as scanUploadsTheCardAndOpensVerify but without its checks, and
     * returns the verify screen that the upload opened.
     */
    private VerifyInsuranceDetailsActivity uploadAndVerify() throws Exception {
        ActivityController<ScanInsuranceCardActivity> scanner = openScanner();
        photo("ins_front.jpg");
        scanner.pause().resume();
        ScanInsuranceCardActivity scan = scanner.get();
        AppHost.tap(scan.findViewById(R.id.act_scan_insurance_btn_continue));
        AppHost.settle(1500);
        return ProfileFlows.follow(scan);
    }

    /** A card photo as the camera screen leaves it in the cache directory (the comeback from it is pause/resume). */
    private File photo(String name) throws Exception {
        // A 320x200 bitmap in one color, compressed at quality 80. The caller still has to pause
        // and resume the scanner for it to be picked up.
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(0xFF1565C0);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}
