/*
 * Shows an account's patients as circular buttons spread over three columns, with a cancel button
 * and a button for adding a new patient. onCreate injects members, inflates the layout and themes
 * the buttons, and onResume loads the account's patients and passes them to the presenter.
 * showDependents builds all buttons with entry animations on its first call; a later call with a
 * longer list adds just one button. Cancel and back both run animateOut and act 500 ms later,
 * matching the duration set in runAnimation. Tapping a patient opens a new care request for that
 * patient; tapping the add button opens the profile editor with a shared-element transition.
 */
package com.velroza.ui.request.select;

import android.content.Intent;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.CircleButton;
import com.velroza.ui.component.FloatingActionButton;
import com.velroza.ui.profile.edit.ProfileEditActivity;
import com.velroza.ui.request.create.RequestCareNewRequestActivity;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.cardstack.BezierAnimation;
import app.cardstack.CircleCropTransformation;
import app.request.select.SelectDependentErrorAction;
import app.request.select.SelectDependentPresenter;
import app.request.select.SelectDependentView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectDependentActivity extends PresenterActivity<SelectDependentPresenter, SelectDependentView> implements SelectDependentView {

    @Bind(R.id.act_select_dependent_container_column_one)
    public LinearLayout containerColumnOne;
    @Bind(R.id.act_select_dependent_container_column_two)
    public LinearLayout containerColumnTwo;
    @Bind(R.id.act_select_dependent_container_column_three)
    public LinearLayout containerColumnThree;
    @Bind(R.id.act_select_dependent_new_patient_container)
    public LinearLayout containerNewPatient;
    @Bind(R.id.act_select_dependent_btn_cancel)
    public FloatingActionButton btnCancel;
    @Bind(R.id.act_select_dependent_container_cancel)
    public LinearLayout containerCancel;
    @Bind(R.id.act_select_dependent_btn_new_patient)
    public CircleButton btnNewPatient;

    /**
     * Glide request manager used by createPatientButton to load avatar thumbnails.
     */
    public RequestManager imageManager;

    /**
     * Null until the first showDependents call, which fixes its order; that null check is what
     * separates the full build from adding one button.
     */
    public ArrayList<Patient> patients;

    @Override
    public void inject(ModuleMarker marker) {
        // The marker must be the AppComponent, or the cast throws ClassCastException.
        AppComponent component = (AppComponent) marker;
        component.selectDependentActivityInjector.injectMembers(this);
    }

    // PUBLICS

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Members are also injected here from the application's component, before the layout is
        // set.
        AppComponent component = (AppComponent) DispatchApplication.appComponent;
        component.selectDependentActivityInjector.injectMembers(this);

        setContentView(R.layout.activity_select_dependent);

        // Both containers start fully transparent so that alphaBy(1) in showDependents takes them
        // from 0 to 1.
        containerCancel.setAlpha(0);
        containerNewPatient.setAlpha(0);

        btnCancel.setShowShadow(false);
        // The resource must be a rotate drawable, or this cast throws.
        RotateDrawable cancelDrawable = (RotateDrawable) getResources().getDrawable(R.drawable.btn_cancel_rotated);
        CircleButton.CircleTheme theme = new CircleButton.CircleTheme(
                R.color.dispatch_orange,
                R.color.white,
                R.color.white,
                R.color.dispatch_orange);
        btnNewPatient.setTheme(theme);
        btnNewPatient.setCaptionAndIcon(getString(R.string.act_select_dependent_btn_new_patient), R.drawable.ic_circle_add_patient);
        btnCancel.setImageDrawable(cancelDrawable);
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_left);
    }

    @OnClick(R.id.act_select_dependent_btn_cancel)
    public void onCancelClick(View v) {
        // The 500 ms delay matches the animation length in runAnimation, so the exit animation
        // plays before finish.
        animateOut();
        Handler handler = new Handler();
        handler.postDelayed(this::finish, 500);

    }

    @OnClick(R.id.act_select_dependent_btn_new_patient)
    public void onNewPatientClick(View v) {
        Intent i = new Intent(this, ProfileEditActivity.class);
        // This flag tells the profile editor it is creating a patient.
        i.putExtra("extra_is_new_patient", true);

        // containerNewPatient is the shared element; the target screen must use the same
        // "profile_transition" name for the transition to match up.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, containerNewPatient, "profile_transition");

        startActivity(i, options.toBundle());
    }

    public void openNewRequest(Patient dependent, View v) {
        Intent i = new Intent(this, RequestCareNewRequestActivity.class);
        // Only the patient's id travels to the request screen.
        i.putExtra("extra_patient_id", dependent.id);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        SelectDependentPresenter presenter = this.presenter;
        // The load runs on every resume; errors go to SelectDependentErrorAction, and the
        // completion and subscription callbacks do nothing.
        long accountId = presenter.session.getUser().accountId;
        // load the account's patients and hand them to the presenter
        presenter.repository.getPatients(accountId, false)
                .subscribe(dependents -> presenter.onDependentsLoaded(dependents), new SelectDependentErrorAction(presenter),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void showDependents(final List<Patient> dependents) {
        if (this.patients == null) {
            this.patients = new ArrayList<>(dependents);
            int size = this.patients.size();
            // reorder so that the buttons spread over the three columns from the middle one
            if (size > 3) {
                // For six patients A to F the swap gives C,B,A,D,E,F and the reverse gives
                // F,E,D,A,B,C; dealt two, one, three, they become columns F,A / E,B / D,C. For
                // five, the swap and reverse give E,D,C,A,B, so the middle column gets E,A, the
                // left D,B and the right C.
                if (size % 3 == 0) {
                    Collections.swap(this.patients, 0, 2);
                } else if ((size + 1) % 3 == 0) {
                    Collections.swap(this.patients, 0, 1);
                }
                Collections.reverse(this.patients);
            }

            // Buttons are dealt in the cycle two, one, three, two, so the first button always
            // lands in the middle column.
            LinearLayout column = containerColumnTwo;
            for (int i = 0; i < size; i++) {
                LinearLayout button = createPatientButton(patients.get(i));
                // Recomputed each pass from the cancel container's current position; each button
                // starts this far below its place and moves up to it.
                float offset = containerCancel.getY() - containerCancel.getHeight();
                Animation animation = null;

                column.addView(button);
                // Every button except the last three gets a 40-pixel bottom margin. Those last
                // three are the bottom row, so only the rows above it are spaced. The cast holds
                // because addView gives a LinearLayout's child LinearLayout.LayoutParams.
                if (size > 3 && i < size - 3) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                    params.setMargins(0, 0, 0, 40);
                }
                // The animation depends on the column the button went into: a straight vertical
                // slide for the middle column. The left and right columns use BezierAnimation with
                // btnCancel.getX() and its negative, mirroring each other.
                if (column == containerColumnTwo) {
                    column = containerColumnOne;
                    animation = new TranslateAnimation(0, 0, offset, 0);
                } else if (column == containerColumnOne) {
                    animation = new BezierAnimation(btnCancel.getX(), 0, offset, 0);
                    column = containerColumnThree;
                } else if (column == containerColumnThree) {
                    animation = new BezierAnimation(-btnCancel.getX(), button.getX(), offset, 0);
                    column = containerColumnTwo;
                }
                runAnimation(animation, button);

                // Slides up from the cancel container's height plus 1000 pixels below its place
                // over 525 ms, fading in as it rises.
                containerNewPatient.setTranslationY(containerCancel.getHeight() + 1000);
                containerNewPatient.animate()
                        .translationY(0)
                        .setDuration(525)
                        .alphaBy(1)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();

                // Same slide as the new-patient container but 25 ms shorter.
                containerCancel.setTranslationY(containerCancel.getHeight() + 1000);
                containerCancel.animate()
                        .translationY(0)
                        .setDuration(500)
                        .alphaBy(1)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();

            }
        } else if (patients.size() < dependents.size()) {
            // The new patient is taken to be the last element of the incoming list; only that one
            // gets a button, and it goes to the front of patients.
            Patient newPatient = dependents.get(dependents.size() - 1);
            this.patients.add(0, newPatient);
            LinearLayout button = createPatientButton(newPatient);

            // With the middle, left and right columns holding 2, 2 and 1 buttons, the middle does
            // not exceed the left but the left exceeds the right, so the button goes on the right;
            // when all are equal it goes in the middle. Index 0 puts it at the top of its column.
            if (containerColumnTwo.getChildCount() > containerColumnOne.getChildCount()) {
                containerColumnOne.addView(button, 0);
            } else if (containerColumnOne.getChildCount() > containerColumnThree.getChildCount()) {
                containerColumnThree.addView(button, 0);
            } else {
                containerColumnTwo.addView(button, 0);
            }
            // The check uses the size after the insert, so the fourth patient and every later one
            // gets the spacing margin.
            if (patients.size() > 3) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                params.setMargins(0, 0, 0, 40);
            }
        }
        // Runs on both paths, whether the buttons were built in full or one was added.
        containerNewPatient.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        animateOut();
        Handler handler = new Handler();
        // The back action is held for 500 ms so animateOut can finish.
        handler.postDelayed(() -> {
            SelectDependentActivity.super.onBackPressed();
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public String getScreenName() {
        return "Select Dependent For Care";
    }

    @Override
    public int getBackgroundColor() {
        return R.color.transparent_dispatch_orange;
    }

    public final CircleButton createPatientButton(Patient patient) {
        // The return value goes straight into LinearLayout variables in showDependents, so
        // CircleButton is a LinearLayout. Each button's click opens a new request for its own
        // patient.
        CircleButton button = new CircleButton(this, CircleButton.DEFAULT_THEME);
        button.setPatient(patient);
        button.setOnClickListener(v -> openNewRequest(patient, v));

        // Without an avatar, or without a thumbnail URL, the button keeps its default look.
        if (patient.avatar != null && patient.avatar.thumb.url != null) {
            // load the avatar thumbnail into the button, cropped to a circle
            RequestBuilder request = imageManager.asDrawable();
            request = request.load(patient.avatar.thumb.url);
            ((RequestBuilder) request.transform(new CircleCropTransformation(this)))
                    .into(button.getImageTarget());
        }
        return button;
    }

    public final void runAnimation(Animation animation, View view) {
        // Fill-after keeps each view at its end position, so views moved off screen by animateOut
        // stay there until the activity closes.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Sends every patient button down and off screen. The distance is btnCancel.getY() plus 750
     * pixels for each place from the bottom of the column. In a column of three, the top button
     * travels Y+2250 and the bottom one Y+750, so the upper buttons move faster and the column
     * stays ordered. The left and right columns also use BezierAnimation with btnCancel.getX() and
     * its negative.
     */
    public final void animateOut() {
        int index = 0;
        int count = containerColumnOne.getChildCount();
        while (index < count) {
            View view = containerColumnOne.getChildAt(index);
            Animation animation = new BezierAnimation(0, btnCancel.getX(), 0, btnCancel.getY() + 750 * (count - index));
            runAnimation(animation, view);
            index++;
        }
        index = 0;
        count = containerColumnTwo.getChildCount();
        while (index < count) {
            View view = containerColumnTwo.getChildAt(index);
            Animation animation = new TranslateAnimation(0, 0, 0, btnCancel.getY() + 750 * (count - index));
            runAnimation(animation, view);
            index++;
        }
        index = 0;
        count = containerColumnThree.getChildCount();
        while (index < count) {
            View view = containerColumnThree.getChildAt(index);
            Animation animation = new BezierAnimation(0, -btnCancel.getX(), 0, btnCancel.getY() + 750 * (count - index));
            runAnimation(animation, view);
            index++;
        }
        // The add button drops by its own Y position plus 1500 pixels.
        Animation animation = new TranslateAnimation(0, 0, 0, btnNewPatient.getY() + 1500);
        runAnimation(animation, btnNewPatient);
        // One AlphaAnimation from 0.9 to 0 is shared by the new-patient container's first child
        // and the cancel container, so both fade out on the same timing.
        animation = new AlphaAnimation(.9f, 0);
        runAnimation(animation, containerNewPatient.getChildAt(0));
        runAnimation(animation, containerCancel);
    }
}
