/*
 * Collects photos of the front and back of a patient's insurance card and uploads them. Each scan
 * button opens the camera screen with a fixed file name. onResume then looks for those names in
 * the app cache directory, shows small thumbnails and keeps the files it finds. Continue sends the
 * front image, plus the back image when present, with the patient id and priority, and the
 * presenter receives the result. onInsuranceFound opens the verification screen with the found
 * record, deletes both images and finishes; going back also deletes them.
 */
package com.velroza.ui.insurance.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.velroza.R;
import app.data.InsuranceRepository;
import app.insurance.ui.scan.ScanInsuranceCardErrorConsumer;
import app.insurance.ui.scan.ScanInsuranceCardPresenter;
import app.insurance.ui.scan.ScanInsuranceCardView;
import app.di.AppComponent;
import app.di.ModuleMarker;
import com.velroza.model.TypedJpegImage;
import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Patient;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.insurance.CaptureCardCameraActivity;
import com.velroza.ui.insurance.verify.VerifyInsuranceDetailsActivity;

import io.reactivex.internal.functions.Functions;

import icepick.State;

import java.io.File;

public class ScanInsuranceCardActivity
        extends PresenterActivity<ScanInsuranceCardPresenter, ScanInsuranceCardView>
        implements ScanInsuranceCardView {

    @Bind(R.id.act_scan_insurance_iv_card_front)
    public ImageView ivCardFront;

    @Bind(R.id.act_scan_insurance_iv_card_back)
    public ImageView ivCardBack;

    /**
     * The patient whose id goes with the upload, read from the intent extras.
     */
    @State
    public Patient patient;

    /**
     * Sent with the upload; it is 1 when extras are present but lack this key.
     */
    @State
    public int priority;

    @State
    public File frontImage;

    @State
    public File backImage;

    void onFrontScanSelected() {
        analyticsTracker.trackInteraction("insurance_scan_front");

        // This name must match the one onResume passes to loadCachedImage, or a captured image is
        // never picked up.
        String imageName = "ins_front.jpg";
        Intent intent = new Intent(this, CaptureCardCameraActivity.class);
        intent.putExtra("extra_image_name", imageName);
        startActivity(intent);
    }

    void onBackScanSelected() {
        analyticsTracker.trackInteraction("insurance_scan_back");

        String imageName = "ins_back.jpg";
        Intent intent = new Intent(this, CaptureCardCameraActivity.class);
        intent.putExtra("extra_image_name", imageName);
        startActivity(intent);
    }

    void onContinueClicked() {
        analyticsTracker.trackInteraction("insurance_scan_save_and_continue");
        final ScanInsuranceCardPresenter scanPresenter = presenter;
        long patientId = patient.id;
        // At least the front of the card has to be scanned before uploading
        if (frontImage == null) {
            scanPresenter.view.showMessage(R.string.scan_insurance_validation_scan_at_least_front);
        } else {
            // The two-image call is used only when a back image exists. Either result passes
            // through the repository's scheduler transformer. The empty completion action and
            // subscription consumer mean that only a result item or an error has any effect.
            InsuranceRepository repository = scanPresenter.dataSource;
            (backImage != null
                    ? repository.insuranceService.addInsurance(patientId, priority, new TypedJpegImage(frontImage),
                    new TypedJpegImage(backImage))
                    : repository.insuranceService.addInsurance(patientId, priority, new TypedJpegImage(frontImage)))
                    .compose(repository.scheduler.transformerWithRetry(false))
                    .subscribe(added -> scanPresenter.onInsuranceScanned(added),
                            new ScanInsuranceCardErrorConsumer(scanPresenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public void inject(ModuleMarker marker) {
        ((AppComponent) marker).scanInsuranceCardActivityMembersInjector.injectMembers(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_scan);
        setTitle(R.string.scan_insurance_title);

        // Both files are cleared here and then set in onResume from whatever exists in the cache,
        // so restored values do not outlast this step.
        frontImage = null;
        backImage = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            patient = extras.getParcelable("extra_patient");
            // If the intent has no extras at all, both fields keep their current values.
            priority = extras.getInt("extra_priority", 1);
        }

        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the camera screen, so a newly captured
        // image is shown and kept at once.
        frontImage = loadCachedImage("ins_front.jpg", ivCardFront);
        backImage = loadCachedImage("ins_back.jpg", ivCardBack);
    }

    @Override
    public void onInsuranceFound(Insurance insurance) {
        Intent intent = new Intent(this, VerifyInsuranceDetailsActivity.class);
        intent.putExtra("extra_insurance", insurance);
        startActivity(intent);

        // The images are removed once the record is found, so a later launch of this screen finds
        // no cached images.
        deleteImageFile(frontImage);
        deleteImageFile(backImage);

        finish();
    }

    @Override
    public void showError(Throwable t) {
        // A throwable with no message still yields the text null through string concatenation, and
        // nothing is shown to the user here.
        String message = t == null ? "unknown" : t.getMessage();
        analyticsTracker.trackError("insurance_scan_processing_failure. Caused by: " + message);
    }

    public final File loadCachedImage(String imageName, ImageView view) {
        File imageFile = new File(getCacheDir(), imageName);
        // When the file is absent, the view keeps whatever image it had and null is returned.
        if (imageFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding every sixteenth pixel in each direction turns a 4000 by 3000 photo into
            // about 250 by 190, roughly a 256th of the pixels.
            options.inSampleSize = 16; //shrink to 1/16th scale
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            view.setImageBitmap(bitmap);

            return imageFile;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Cleanup runs after the superclass call, so leaving the screen discards both captured
        // images.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);

        deleteImageFile(frontImage);
        deleteImageFile(backImage);
    }

    public final void deleteImageFile(File image) {
        // Null and already missing files are skipped, and the boolean result of delete is not
        // checked.
        if (image != null && image.exists()) {
            image.delete();
        }
    }

    @Override
    public String getScreenName() {
        return "Scan Insurance Cards";
    }
}
