/*
 * Creates a new patient or edits an existing one. onCreate reads the intent flags and patient, and
 * onPostCreate fills the form, picture circle, fingerprint switch and locked-field banner. The
 * save menu item builds a Patient from the fields and sends it through the presenter's
 * repositories. A picture goes from the picker (request code 7460) through onActivityResult to
 * startCrop and back under Crop.REQUEST_CROP, ending as the cache file in patientPicture, which is
 * kept across recreation and deleted in the added, updated and close callbacks. Results come back
 * through the ProfileEditView callbacks and two Otto subscriptions, one for the delete
 * confirmation and one for fingerprint enrollment. onResume reloads insurances for an existing
 * patient and closes the screen once a created patient has moved on to the request screen.
 */
package com.velroza.ui.profile.edit;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.velroza.R;
import com.velroza.model.JsonMultipartCreator;
import com.velroza.model.domain.Gender;
import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.CircleButton;
import com.velroza.ui.component.PromptDialogFragment;
import com.velroza.ui.component.banner.Banner;
import com.velroza.ui.insurance.component.PatientInsuranceCardView;
import com.velroza.ui.insurance.scan.ScanInsuranceCardActivity;
import com.velroza.ui.request.create.RequestCareNewRequestActivity;
import com.velroza.ui.verification.FingerprintDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.material.snackbar.Snackbar;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.squareup.otto.Subscribe;

import util.Utils;

import app.data.InsuranceRepository;
import app.data.PatientRepository;
import app.data.PatientTypeToken;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.cardstack.CircleCropTransformation;
import app.cardstack.HintSpinnerAdapter;
import app.model.holder.EnabledFlag;
import app.model.holder.IntPair;
import app.fingerprint.FingerprintStorage;
import app.ui.profile.edit.InsuranceCardClickListener;
import app.ui.profile.edit.PresenterErrorHandler;
import app.ui.profile.edit.ProfileEditPresenter;
import app.ui.profile.edit.ProfileEditView;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import m.a.a.a;

public class ProfileEditActivity extends PresenterActivity<ProfileEditPresenter, ProfileEditView> implements ProfileEditView {

    /**
     * These intent extras carry the field to start on ("field_add_insurance" or "field_dob"), the
     * new-patient flag, the from-profile flag and the Parcelable patient. They are read from the
     * intent each time the screen is created, not saved in state.
     */
    private static final String EXTRA_SPECIFIC_FIELD_TO_EDIT = "extra_specific_field_to_edit";
    private static final String EXTRA_IS_NEW_PATIENT = "extra_is_new_patient";
    private static final String EXTRA_IS_FROM_PROFILE = "extra_is_from_profile";
    private static final String EXTRA_PATIENT_TO_EDIT = "extra_patient_to_edit";
    public static final String DIALOG_TAG = "ProfileEditFragment";
    /**
     * Request code passed to the delete PromptDialogFragment; onDialogButtonClicked matches it to
     * know the answer belongs to the delete confirmation.
     */
    private static final int DELETE_WARNING_CODE = 1;
    /**
     * The bound fields are written directly by ProfileEditActivity$$ViewBinder in the same
     * package, so they cannot be private.
     */
    @Bind(R.id.act_profile_edit_sv_container)
    public ScrollView svContainer;
    @Bind(R.id.frag_profile_edit_et_first_name)
    public EditText etFirstName;
    @Bind(R.id.frag_profile_edit_et_last_name)
    public EditText etLastName;
    @Bind(R.id.frag_profile_edit_et_email)
    public EditText etEmail;
    @Bind(R.id.frag_profile_edit_et_phone)
    public EditText etPhone;
    @Bind(R.id.frag_profile_edit_et_birthday)
    public EditText etBirthday;
    @Bind(R.id.frag_profile_edit_sp_gender)
    public Spinner spGender;
    @Bind(R.id.frag_profile_edit_et_pcp)
    public EditText etPrimaryCarePhysician;
    @Bind(R.id.frag_profile_edit_et_pcp_phone)
    public EditText etPrimaryCarePhysicianPhone;
    @Bind(R.id.frag_profile_edit_insurance_widget)
    public PatientInsuranceCardView patientInsuranceCardView;
    @Bind(R.id.act_profile_edit_circle)
    public CircleButton btnCircle;
    @Bind(R.id.act_profile_edit_btn_delete)
    public Button btnDelete;
    @Bind(R.id.frag_profile_edit_sw_fingerprint_auth)
    public SwitchCompat swFingerprintAuth;
    @Bind(R.id.profile_edit_no_edit_banner)
    public Banner banner;
    /**
     * Taken from EXTRA_PATIENT_TO_EDIT. It stays null for a new patient, which makes onResume skip
     * the insurance load and getBirthdayCalendar skip the stored date.
     */
    public Patient patient;
    /**
     * startCrop creates this file before cropping. A cancelled crop clears it, onActivityResult
     * may swap it for a smaller file, and the save sends it. Icepick keeps it in the saved state,
     * so the picture survives a recreation while the crop screen is open.
     */
    @State
    public File patientPicture;
    /**
     * isNewPatient decides between the create and update paths throughout the screen. After a
     * create, isFromProfile decides between finishing and opening the request screen; it also sets
     * the circle size.
     */
    public boolean isNewPatient;
    public boolean isFromProfile;
    /**
     * showPatientAdded sets this when it opens the request screen, and the next onResume then
     * finishes this screen. It is kept in saved state, so the close also happens after a
     * recreation.
     */
    @State
    public boolean createdPatientAlready;
    /**
     * The last birthday dialog is kept so the click and focus handlers can skip opening a second
     * one while it is still showing.
     */
    public DatePickerDialog birthdayPicker;
    /**
     * DatePickerDialog reports the month counting from 0; Utils.formatPickedDate receives it
     * unchanged and produces the display text.
     */
    public DatePickerDialog.OnDateSetListener birthdayListener = (view, year, month, dayOfMonth) ->
            etBirthday.setText(Utils.formatPickedDate(year, month, dayOfMonth));
    public RequestManager imageRequestManager;

    /**
     * Casts the marker to AppComponent and lets its profile edit injector fill this activity. Any
     * other ModuleMarker implementation throws ClassCastException.
     */
    @Override
    public void inject(ModuleMarker moduleMarker) {
        ((AppComponent) moduleMarker).profileEditInjector.inject(this);
    }

    /**
     * The field still points at the file after the delete, and delete's boolean result is not
     * checked.
     */
    public final void deletePatientPicture() {
        File patientPicture = this.patientPicture;
        if (patientPicture != null) {
            patientPicture.delete();
        }
    }

    /**
     * When opened from the profile the screen just finishes. Otherwise it opens the request screen
     * for the new patient's id and sets createdPatientAlready, so the next onResume here closes
     * this screen instead of showing the form again.
     */
    @Override
    public void showPatientAdded(Patient patient) {
        deletePatientPicture();
        if (isFromProfile) {
            finish();
        } else {
            createdPatientAlready = true;
            Intent createRequestIntent = new Intent(this, RequestCareNewRequestActivity.class);
            createRequestIntent.putExtra("extra_patient_id", patient.id);
            startActivity(createRequestIntent);
        }
    }

    /**
     * Leaving through onBackPressed means the scroll-to-top step and the reverse animation also
     * run here.
     */
    @Override
    public void showPatientUpdated(Patient currentPatient) {
        deletePatientPicture();
        deletePatientPicture();
        onBackPressed();
    }

    /**
     * openInsuranceScanner later reads these cards back from the widget to compute the next card
     * priority.
     */
    @Override
    public void showInsurance(List<Insurance> insuranceList) {
        patientInsuranceCardView.setInsurances(insuranceList);
    }

    @Override
    public String getScreenName() {
        return "Profile - Edit";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The circle's pictures load with this screen's lifecycle.
        imageRequestManager = Glide.with(this);
        setContentView(R.layout.activity_profile_edit);
        // The screen slides in from the right; onBackPressed sets the mirror animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        // Both flags default to false, so an intent without them is treated as editing an existing
        // patient.
        isFromProfile = getIntent().getBooleanExtra(EXTRA_IS_FROM_PROFILE, false);
        isNewPatient = getIntent().getBooleanExtra(EXTRA_IS_NEW_PATIENT, false);
        if (isNewPatient) {
            setTitle(R.string.profile_edit_new_patient);
            // The insurance widget is hidden for a new patient, and with patient null onResume
            // loads no insurances either.
            patientInsuranceCardView.setVisibility(View.GONE);
            // new Handler() here uses the main looper, so showKeyboard runs on the UI thread 500
            // ms after onCreate.
            new Handler().postDelayed(this::showKeyboard, 500L);
        } else {
            patient = getIntent().getParcelableExtra(EXTRA_PATIENT_TO_EDIT);
            setTitle(R.string.profile_edit_title);
        }
    }

    /**
     * Adds every Gender's display string in enum order and then the hint, so a list position
     * equals the Gender ordinal. With N genders the hint sits at position N: a null gender selects
     * it, and the save path treats it as no gender because position < N fails.
     */
    public final void setupGenderSpinner(Gender currentGender) {
        ArrayList<String> genderList = new ArrayList<>(4);
        for (Gender gender : Gender.values()) {
            genderList.add(getString(gender.getDisplayResId()));
        }
        genderList.add(getString(R.string.profile_gender_hint));
        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(this, R.layout.spinner_item, genderList);
        spGender.setAdapter(hintSpinnerAdapter);
        if (currentGender == null) {
            spGender.setSelection(genderList.size() - 1);
        } else {
            spGender.setSelection(currentGender.ordinal());
        }
    }

    /**
     * Runs after onCreate has set the flags and patient. The phone fields get live formatting. A
     * new patient is prefilled from the current user; an existing patient gets its values,
     * picture, fingerprint switch and lock state. Finally the specific-field extra may jump
     * straight to insurance scanning or to the birthday.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        btnCircle.setCaptionTextColor(R.color.text_color_blue);
        etPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPrimaryCarePhysicianPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // The keyboard's next action on the birthday field moves on to the gender spinner (see
        // editorActionListener).
        etBirthday.setOnEditorActionListener(editorActionListener);
        if (isNewPatient) {
            hideFingerprintSettings();
            // A new patient starts with the current user's email and normalized mobile number, and
            // the email is made editable here so it can be changed.
            User user = presenter.getCurrentUser();
            etEmail.setText(user.email);
            etPhone.setText(Utils.normalizePhoneNumber(user.getUserPatient().mobileNumber));
            etEmail.setEnabled(true);
            etEmail.setFocusableInTouchMode(true);
            etEmail.setFocusable(true);
            setupGenderSpinner(null);
            // Circle size is 2 when coming from the profile and 0 otherwise; the existing-patient
            // branch always uses 2.
            if (isFromProfile) {
                btnCircle.setCircleSize(2);
            } else {
                btnCircle.setCircleSize(0);
            }
            btnCircle.setCaptionAndIcon("", R.drawable.ic_circle_add_patient_dark);
            // A patient that has not been saved has nothing to delete, so the button is hidden.
            btnDelete.setVisibility(View.GONE);
        } else {
            User user = presenter.getCurrentUser();
            // The session JWT is sent as a Bearer header with the avatar request below.
            String token = presenter.session.getJwt();
            Patient selectedPatient = this.patient;
            btnCircle.setTheme(CircleButton.ALT_THEME);
            btnCircle.setCircleSize(2);
            btnCircle.setPatient(selectedPatient);
            etFirstName.setText(selectedPatient.firstName);
            etFirstName.setSelection(selectedPatient.firstName.length());
            etLastName.setText(selectedPatient.lastName);
            // A non-user patient's email is its own editable value. For the account holder it
            // appears only as a hint holding the user's email, and the save path reads that hint
            // back as the email.
            if (!selectedPatient.isUser) {
                etEmail.setEnabled(true);
                etEmail.setFocusableInTouchMode(true);
                etEmail.setFocusable(true);
                etEmail.setText(selectedPatient.patientEmail);
                hideFingerprintSettings();
            } else {
                etEmail.setHint(user.email);
                if (FingerprintStorage.isFingerprintAvailable(this)) {
                    // The switch is set from the stored preference before its listener is
                    // attached, so restoring the state triggers neither enrollment nor disabling.
                    swFingerprintAuth.setChecked(fingerprintStorage.preferences.getBoolean("fingerprint_auth_enabled", false));
                    swFingerprintAuth.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Turning the switch on opens the enrollment dialog. The outcome arrives
                        // in onFingerprintAuthEnrollment, which turns the switch back off if
                        // enrollment did not succeed.
                        if (isChecked) {
                            FingerprintDialogFragment fingerprintDialogFragment = FingerprintDialogFragment.newInstance(true);
                            fingerprintDialogFragment.show(getSupportFragmentManager(), "FingerprintDialogFragment");
                        } else {
                            // CompoundButton calls this listener on programmatic changes as well.
                            // So the setChecked(false) in onFingerprintAuthEnrollment also lands
                            // here and clears fingerprint login and the stored token.
                            fingerprintStorage.disableFingerprint();
                            sessionManager.clearStoredToken();
                        }
                    });
                } else {
                    hideFingerprintSettings();
                }
            }
            etPhone.setText(Utils.normalizePhoneNumber(selectedPatient.mobileNumber));
            // the birthday is stored as yyyy-MM-dd and shown as MM/dd/yyyy
            String dateOfBirth = selectedPatient.dateOfBirth;
            if (dateOfBirth != null) {
                try {
                    // For example "1990-03-15" parses and is shown as "03/15/1990".
                    Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateOfBirth);
                    dateOfBirth = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
                } catch (Exception e) {
                    // keep the stored value
                }
            }
            etBirthday.setText(dateOfBirth);
            etPrimaryCarePhysician.setText(selectedPatient.pcpName);
            etPrimaryCarePhysicianPhone.setText(selectedPatient.pcpPhone);
            // An existing gender preselects its ordinal, and a null gender shows the hint.
            setupGenderSpinner(selectedPatient.gender);
            // for the patient picture case, replace the icon for the patient
            if (selectedPatient.avatar != null && selectedPatient.avatar.thumb.url != null) {
                String authToken = "Bearer " + token;
                String imageUrl = selectedPatient.avatar.thumb.url;

                // The header travels on the GlideUrl, so Glide adds it to the thumbnail request.
                // The result is circle-cropped into the button's image target, and the caption is
                // hidden.
                LazyHeaders headers = new LazyHeaders.Builder().setHeader("Authorization", authToken).build();
                GlideUrl thumbnail = new GlideUrl(imageUrl, headers);

                imageRequestManager.load(thumbnail).transform(new CircleCropTransformation(this)).into(btnCircle.getImageTarget());
                btnCircle.setCaptionVisibility(View.INVISIBLE);
            }
            // The account holder's own patient cannot be deleted here, so the button is hidden.
            if (selectedPatient.isUser) {
                btnDelete.setVisibility(View.GONE);
            }
            // A patient with a non-empty ehrId has name, email, birthday and gender locked. The
            // text fields look disabled and cannot take focus, and taps on them go to
            // onEditBlockedClicked, which shows the banner again.
            if (!TextUtils.isEmpty(selectedPatient.ehrId)) {
                View.OnClickListener onClickListener = this::onEditBlockedClicked;
                etFirstName.setTextColor(getColor(R.color.fake_disabled_text));
                etFirstName.setAlpha(0.5f);
                etFirstName.setFocusableInTouchMode(false);
                etFirstName.setFocusable(false);
                etFirstName.setOnClickListener(onClickListener);

                etLastName.setTextColor(getColor(R.color.fake_disabled_text));
                etLastName.setAlpha(0.5f);
                etLastName.setFocusableInTouchMode(false);
                etLastName.setFocusable(false);
                etLastName.setOnClickListener(onClickListener);

                // Email is enabled rather than disabled because a disabled view does not deliver
                // clicks, and the listener below needs them.
                etEmail.setEnabled(true);
                etEmail.setTextColor(getColor(R.color.fake_disabled_text));
                etEmail.setFocusableInTouchMode(false);
                etEmail.setFocusable(false);
                etEmail.setOnClickListener(onClickListener);

                etBirthday.setTextColor(getColor(R.color.fake_disabled_text));
                etBirthday.setAlpha(0.5f);
                etBirthday.setFocusableInTouchMode(false);
                etBirthday.setFocusable(false);
                // setOnClickListener replaces the binder's listener, so taps show the banner
                // instead of the date picker. The focus listener stays attached but cannot fire,
                // because the field can no longer take focus.
                etBirthday.setClickable(true);
                etBirthday.setOnClickListener(onClickListener);

                // A disabled spinner ignores taps entirely, so tapping gender shows no banner.
                spGender.setEnabled(false);
                spGender.setFocusableInTouchMode(false);
                spGender.setFocusable(false);

                // The banner text is the first string in bold, a space, then the second string in
                // normal style; each append with a span styles only the text it adds.
                SpannableStringBuilder builder = new SpannableStringBuilder();

                String boldedPart = getString(R.string.activity_profile_no_edit_text_first_part);
                String normalPart = getString(R.string.activity_profile_no_edit_text_second_part);

                builder.append(boldedPart, new StyleSpan(Typeface.BOLD), 0);
                builder.append(' ');
                builder.append(normalPart, new StyleSpan(Typeface.NORMAL), 0);

                banner.setMessage(builder);
                // Both listeners cast their view argument to Banner to dismiss it. The right
                // button also opens the dialer with a phone number.
                banner.setLeftButtonListener(view -> ((Banner) view).dismiss());
                banner.setRightButtonListener(view -> {
                    ((Banner) view).dismiss();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-555-0100")));
                });
                banner.show(1000L);
            }
        }
        patientInsuranceCardView.setInteractionListener(new InsuranceCardClickListener(this));

        // "field_add_insurance" opens the scanner right away, and "field_dob" focuses the birthday
        // so that onBirthdayFocused opens the picker. Any other value is ignored.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String fieldToEdit = getIntent().getExtras().getString(EXTRA_SPECIFIC_FIELD_TO_EDIT, null);
            if (fieldToEdit != null) {
                if (fieldToEdit.equals("field_add_insurance")) {
                    openInsuranceScanner();
                } else if (fieldToEdit.equals("field_dob")) {
                    // On a locked ehrId patient the birthday is not focusable, so this request has
                    // no effect.
                    etBirthday.requestFocus();
                }
            }
        }
    }

    /**
     * A first tap on the unfocused field only gives it focus, which is handled by
     * onBirthdayFocused, and later taps land here. Both paths share the same isShowing guard.
     */
    @OnClick({R.id.frag_profile_edit_et_birthday})
    void onBirthdayClicked() {
        if (birthdayPicker == null || !birthdayPicker.isShowing()) {
            Calendar cal = getBirthdayCalendar();
            // The dialog starts from getBirthdayCalendar, so reopening it shows the date already
            // in the field.
            birthdayPicker = new DatePickerDialog(this, birthdayListener,
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            birthdayPicker.show();
        }
    }

    /**
     * Only gaining focus opens the picker; losing focus does nothing.
     */
    @OnFocusChange({R.id.frag_profile_edit_et_birthday})
    void onBirthdayFocused(boolean focused) {
        if (focused) {
            if (birthdayPicker == null || !birthdayPicker.isShowing()) {
                Calendar cal = getBirthdayCalendar();
                birthdayPicker = new DatePickerDialog(this, birthdayListener,
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                birthdayPicker.show();
            }
        }
    }

    /**
     * Without camera permission the tap only asks for it, under code 1, and
     * onRequestPermissionsResult starts the picker if the user grants it. With permission the
     * picker starts at once.
     */
    @OnClick(R.id.act_profile_edit_circle)
    void onProfilePictureClicked() {
        hideKeyboard();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            startImagePicker();
        }
    }

    /**
     * The confirmation appears only when checkConnection passes. The answer comes back through
     * onDialogButtonClicked under DELETE_WARNING_CODE.
     */
    @OnClick(R.id.act_profile_edit_btn_delete)
    void onDeleteProfileClicked() {
        if (checkConnection()) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(DELETE_WARNING_CODE,
                    R.string.profile_delete_confirm_message,
                    R.string.profile_delete_confirm_btn_yes_title,
                    R.string.profile_delete_confirm_btn_cancel_title);
            dialog.show(getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    /**
     * Uses the date in the field (MM/dd/yyyy) if there is one, else the patient's stored date
     * (yyyy-MM-dd), else the default. Calendar months count from 0, so the default set below is 1
     * February 1980, with the time of day taken from now. A parse error also leaves the default in
     * place. For example, a field holding "03/15/1990" gives 15 March 1990.
     */
    public final Calendar getBirthdayCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 1980);
        cal.set(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        try {
            String oldDate = etBirthday.getText().toString();
            if (oldDate.length() > 0) {
                String format = "MM/dd/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                cal.setTime(sdf.parse(etBirthday.getText().toString()));
            } else if (patient != null && patient.dateOfBirth != null) {
                String format = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                cal.setTime(sdf.parse(patient.dateOfBirth));
            }
        } catch (Exception e) {
            // Do nothing
        }

        return cal;
    }

    /**
     * svContainer and btnCircle are checked for null because the binder's unbind sets them to
     * null, and this method can also run from a delayed post. The animation and caption steps run
     * right away, even when the real back is deferred by 100 ms.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();

        // scroll back to the top first and leave shortly afterwards
        if (svContainer != null && svContainer.getScrollY() != 0) {
            svContainer.setScrollY(0);
            new Handler().postDelayed(super::onBackPressed, 100L);
        } else {
            super.onBackPressed();
        }
        if (btnCircle != null) {
            btnCircle.setCaption("");
        }
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one onOptionsItemSelected matches to save.
        MenuItem itemSave = menu.add(0, 1, 0, R.string.profile_edit_save);
        itemSave.setIcon(R.drawable.ic_save_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Item 1 saves. The form is read into a fresh Patient, phone numbers are reduced to digits and
     * the birthday is converted to its stored form, and the presenter validates it before any
     * request goes out. Home hides the keyboard, goes back 500 ms later, and still returns the
     * base handler's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            hideKeyboard();
            if (isNewPatient) {
                // A new patient takes the current user's account id, which is also used in the
                // create request.
                Patient newPatient = new Patient();
                newPatient.firstName = etFirstName.getText().toString();
                newPatient.lastName = etLastName.getText().toString();
                newPatient.mobileNumber = Utils.digitsOnly(etPhone.getText().toString());
                newPatient.dateOfBirth = Utils.toStoredDate(etBirthday.getText().toString());
                newPatient.patientEmail = etEmail.getText().toString();
                newPatient.accountId = presenter.getCurrentUser().accountId;

                // Leaves gender null while the hint is still selected. For example, with 3 genders
                // the hint is at position 3.
                Gender[] genders = Gender.values();
                if (spGender.getSelectedItemPosition() < genders.length) {
                    newPatient.gender = genders[spGender.getSelectedItemPosition()];
                }
                File patientPicture = this.patientPicture;
                newPatient.pcpName = etPrimaryCarePhysician.getText().toString();
                newPatient.pcpPhone = Utils.digitsOnly(etPrimaryCarePhysicianPhone.getText().toString());
                // Nothing is sent when validation fails.
                if (presenter.validatePatient(newPatient)) {
                    PatientRepository patientRepository = presenter.patientRepository;

                    long id = newPatient.accountId;

                    Observable<Patient> createRequest;
                    if (patientPicture == null) {
                        Consumer<Patient> storePatient = patientRepository.preferences::addPatient;
                        createRequest = patientRepository.patientService.createPatient(id, newPatient)
                                .compose(patientRepository.scheduler.transformer())
                                .doOnNext(storePatient);
                    } else {
                        MediaType mediaType = MediaType.parse("image/*");
                        RequestBody pictureBody = RequestBody.create(mediaType, patientPicture);
                        MultipartBody.Part part1 = MultipartBody.Part.createFormData("avatar", patientPicture.getName(), pictureBody);
                        RequestBody patientBody = JsonMultipartCreator.createFromObject(newPatient,
                                new PatientTypeToken(patientRepository).getType());
                        Consumer<Patient> storePatient = patientRepository.preferences::addPatient;
                        createRequest = patientRepository.patientService.createPatient(id, patientBody, part1)
                                .compose(patientRepository.scheduler.transformer())
                                .doOnNext(storePatient);
                    }
                    createRequest.subscribe(presenter::onPatientAdded, presenter::onError);
                }
            } else {
                // id, userId, accountId, chronoPatientId and isUser are copied from the edited
                // patient because the form has no fields for them; everything else comes from the
                // fields.
                Patient newPatient = new Patient();
                Patient origPatient = patient;
                newPatient.id = origPatient.id;
                newPatient.userId = origPatient.userId;
                newPatient.accountId = origPatient.accountId;
                newPatient.chronoPatientId = origPatient.chronoPatientId;
                newPatient.isUser = origPatient.isUser;
                newPatient.firstName = etFirstName.getText().toString();
                newPatient.lastName = etLastName.getText().toString();
                // The account holder's email is the hint set in onPostCreate, not typed text.
                if (newPatient.isUser) {
                    newPatient.patientEmail = etEmail.getHint().toString();
                } else {
                    newPatient.patientEmail = etEmail.getText().toString();
                }
                newPatient.mobileNumber = Utils.digitsOnly(etPhone.getText().toString());
                File patientPicture = this.patientPicture;
                // An empty birthday leaves dateOfBirth unset instead of converting empty text.
                if (etBirthday.getText().toString().length() > 0) {
                    newPatient.dateOfBirth = Utils.toStoredDate(etBirthday.getText().toString());
                }

                Gender[] genders = Gender.values();
                if (spGender.getSelectedItemPosition() < genders.length) {
                    newPatient.gender = genders[spGender.getSelectedItemPosition()];
                }

                newPatient.pcpName = etPrimaryCarePhysician.getText().toString();
                newPatient.pcpPhone = Utils.digitsOnly(etPrimaryCarePhysicianPhone.getText().toString());
                ProfileEditPresenter presenter = this.presenter;
                if (presenter.validatePatient(newPatient)) {
                    // patientPicture is passed as it is, which is null when no new picture was
                    // cropped. The updated patient goes to presenter.onPatientUpdated and errors
                    // to a PresenterErrorHandler.
                    presenter.patientRepository.updatePatient(newPatient, patientPicture)
                            .subscribe(updatedPatient -> presenter.onPatientUpdated(updatedPatient), new PresenterErrorHandler(presenter));
                }
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            new Handler().postDelayed(this::onBackPressed, 500L);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Insurances are reloaded on every resume for an existing patient, so cards added in
     * ScanInsuranceCardActivity show up on return. The result goes to
     * presenter.onInsurancesLoaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        Patient patient = this.patient;
        if (patient != null) {
            ProfileEditPresenter presenter = this.presenter;
            InsuranceRepository insuranceRepository = presenter.insuranceRepository;
            insuranceRepository.insuranceService.getInsurances(patient.id).compose(insuranceRepository.scheduler.transformerWithRetry(false))
                    .subscribe(insurances -> presenter.onInsurancesLoaded(insurances), new PresenterErrorHandler(presenter));
        }
        // After a create that opened the request screen, coming back here closes this screen.
        if (createdPatientAlready) {
            finish();
        }
    }

    /**
     * Handles two kinds of result: the crop screen (Crop.REQUEST_CROP) and the image-picking
     * codes. Picked images reach startCrop either directly or through the callback below, and only
     * a finished crop updates the circle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // result of the crop screen
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_CANCELED) {
                // A cancelled crop drops the reference to the prepared file, so the save sends no
                // picture.
                patientPicture = null;
            } else if (resultCode == RESULT_OK) {
                try {
                    // downsample the picture when it is larger than 250000 bytes
                    long len = patientPicture.length();
                    if (len > 250000) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 4 keeps every 4th pixel in each direction, so a 2000×2000
                        // crop decodes to 500×500, which is 1/16 of the pixels, before it is
                        // written as PNG to a new cache file.
                        options.inSampleSize = 4;
                        File reducedSizePhotoFile = File.createTempFile(generatePictureName(), ".png", getCacheDir());
                        try (FileOutputStream out = new FileOutputStream(reducedSizePhotoFile)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(patientPicture.getPath(), options);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 1, out);
                        }
                        // delete the old file
                        patientPicture.delete();
                        // From here on the smaller file is the one saved and sent.
                        patientPicture = reducedSizePhotoFile;
                    }
                    // The circle shows the picture, reduced or not, and the caption is cleared. An
                    // exception before this point, such as a file that fails to decode, is
                    // swallowed and leaves the circle unchanged.
                    imageRequestManager.load(patientPicture).transform(new CircleCropTransformation(this)).into(btnCircle.getImageTarget());

                    btnCircle.setCaption("");
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        // When this callback reports a file, cropping starts from that file.
        a callback = new a() {
            @Override
            public void onImagePicked(File imageFile) {
                startCrop(imageFile);
            }
        };

        // Codes 7457 to 7460 are image-picking results. 7460 is the one started by
        // startImagePicker.
        if (
                requestCode == 7460 ||
                        requestCode == 7458 ||
                        requestCode == 7459 ||
                        requestCode == 7457) {
            // On success, 7458 turns the returned Uri into a file and crops it, showing a Snackbar
            // with the prefix plus the exception message if that fails. 7457, 7459 and 7460 pass
            // the callback on. 7460 uses the same call as 7457 when the result carries a data Uri,
            // and the 7459 call otherwise.
            if (resultCode == RESULT_OK) {
                // handle the source and select the image
                if (requestCode == 7457) {
                    j.i.a.w(intent, this, callback);
                } else {
                    if (requestCode == 7458) {
                        // go to the crop activity
                        try {
                            File output = m.a.a.c.c(this, intent.getData());
                            j.i.a.x(this);
                            startCrop(output);
                        } catch (Exception e) {
                            e.printStackTrace();
                            j.i.a.x(this);
                            String errorSnackBarMessage = getString(R.string.profile_image_selection_prefix) + e.getMessage();
                            Snackbar.make(etFirstName, errorSnackBarMessage, Snackbar.LENGTH_SHORT).show();
                        }
                    } else if (requestCode == 7459) {
                        j.i.a.v(this, callback);
                    } else if (intent != null && intent.getData() != null) {
                        j.i.a.w(intent, this, callback);
                    } else {
                        j.i.a.v(this, callback);
                    }
                }
            } else if (requestCode == 7457) {
                // This and every other non-OK branch below do the same two things. They call
                // j.i.a.x, and if camera permission is still denied they ask for it under code 1,
                // which restarts the picker once granted.
                j.i.a.x(this);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }
            } else if (requestCode == 7458) {
                j.i.a.x(this);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }
            } else if (requestCode == 7459) {
                j.i.a.x(this);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }
            } else if (intent != null && intent.getData() != null) {
                j.i.a.x(this);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }
            } else {
                j.i.a.x(this);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }
            }
        }
    }

    /** Opens the crop screen on a picked picture; its result arrives under Crop.REQUEST_CROP. */
    private void startCrop(File output) {
        // the crop activity reads the picked file and writes into a new cache file
        try {
            File storageDirectory = getCacheDir();
            // If the file cannot be created, patientPicture keeps its previous value.
            patientPicture = File.createTempFile(generatePictureName(), ".jpg", storageDirectory);
        } catch (IOException e) {
            // ignore
        }

        Uri input = Uri.fromFile(output);
        Uri output2 = Uri.fromFile(patientPicture);
        Intent intent2 = new Intent();
        intent2.setData(input);
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, output2);
        // An aspect of 1 by 1 asks the crop screen for a square, which matches the round picture.
        // The data Uri is the input and MediaStore.EXTRA_OUTPUT is the file to write.
        intent2.putExtra("aspect_x", 1);
        intent2.putExtra("aspect_y", 1);
        intent2.setClass(this, CropImageActivity.class);
        startActivityForResult(intent2, Crop.REQUEST_CROP);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the CAMERA request made by a tap on the picture or in onActivityResult. Once it
        // is granted, picking starts with code 7460. A denial does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImagePicker();
            }
        }
    }

    /** The camera-or-gallery chooser, under code 7460; an IOException is only logged. */
    private void startImagePicker() {
        String headerTitle = getString(R.string.profile_select_picture_header);
        try {
            Intent intent = j.i.a.l(this, headerTitle, true, 0);
            startActivityForResult(intent, 7460);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Otto delivers dialog answers as an IntPair, with the button index in first and the dialog
     * code in second; only button 0 of the delete dialog deletes. The deletion returns the updated
     * User, which savePatientsOnUser stores before presenter.onPatientDeleted runs, and errors go
     * to a PresenterErrorHandler.
     */
    @Subscribe
    public void onDialogButtonClicked(IntPair result) {
        int code = result.second;
        int whichButton = result.first;
        if (code == DELETE_WARNING_CODE) {
            if (whichButton == 0) {
                ProfileEditPresenter presenter = this.presenter;
                Patient patient = this.patient;
                PatientRepository patientRepository = presenter.patientRepository;
                Observable<User> deleteRequest = patientRepository.patientService.deletePatient(patient.accountId, patient.id)
                        .compose(patientRepository.scheduler.transformer());
                Consumer<User> storeUser = patientRepository::savePatientsOnUser;
                deleteRequest.doOnNext(storeUser)
                        .subscribe(user -> presenter.onPatientDeleted(user), new PresenterErrorHandler(presenter));
            }
        }
    }

    /**
     * Every editor action is consumed because this always returns true, but only IME_ACTION_NEXT
     * moves on: the keyboard hides, the birthday loses focus, and the gender spinner takes focus
     * and opens its dropdown. Being an instance field set during construction, it is ready when
     * onPostCreate attaches it.
     */
    public TextView.OnEditorActionListener editorActionListener = (view, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboard();

            // advance the focus to the next field
            etBirthday.clearFocus();
            spGender.requestFocus();
            spGender.performClick();
        }
        return true;
    };

    /**
     * With at least one camera, the scan screen gets the patient and a priority that
     * Insurance.getNextCardTargetPriority computes from the cards already shown. With no camera,
     * an analytics event is logged and a long Snackbar is shown.
     */
    public final void openInsuranceScanner() {
        boolean hasCamera = Camera.getNumberOfCameras() > 0;
        if (hasCamera) {
            Intent intent = new Intent(this, ScanInsuranceCardActivity.class);
            int nextPriority = Insurance.getNextCardTargetPriority(patientInsuranceCardView.getInsurances());
            intent.putExtra("extra_priority", nextPriority);
            intent.putExtra("extra_patient", patient);
            startActivity(intent);
        } else {
            analyticsTracker.trackInteraction("insurance_add_card_but_no_camera");
            Snackbar.make(patientInsuranceCardView,
                    R.string.profile_edit_no_camera_available,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The name is the first 5 characters of a random UUID plus a fixed suffix. It serves as the
     * createTempFile prefix, and createTempFile adds its own random digits and the extension
     * (".jpg" or ".png").
     */
    public final String generatePictureName() {
        return UUID.randomUUID().toString().substring(0, 5) + "+_profile_image";
    }

    /**
     * Closing without a save also removes the picture file, then leaves the same way as back.
     */
    @Override
    public void closeScreen() {
        deletePatientPicture();
        onBackPressed();
    }

    /**
     * Hides both the app-settings header and the fingerprint row. They are looked up by id because
     * neither is a bound field.
     */
    public final void hideFingerprintSettings() {
        findViewById(R.id.frag_profile_edit_tv_app_settings_header).setVisibility(View.GONE);
        findViewById(R.id.frag_profile_edit_rl_fingerprint).setVisibility(View.GONE);
    }

    /**
     * This is the result of the dialog the switch opened. When enrollment fails the switch turns
     * off, which also runs the switch listener's disable path.
     */
    @Subscribe
    public void onFingerprintAuthEnrollment(EnabledFlag result) {
        if (!result.enabled) {
            swFingerprintAuth.setChecked(false);
        }
    }

    /**
     * Click target for the locked fields. It shows the banner again only when the banner is not
     * already on screen.
     */
    public void onEditBlockedClicked(View v) {
        if (!banner.isShown()) {
            banner.show(0L);
        }
    }
}
