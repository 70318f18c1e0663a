/*
 * Shows the user's patients as circle buttons in a RecyclerView, with one add patient button after
 * the last patient. A tap posts a holder object on the Otto bus and records the chosen item in
 * selectedPatientId. Later binds read that field to decide which button carries the shared
 * profile_transition name and whether the pop-in animation plays. Avatar thumbnails load through
 * Glide, with the session JWT sent as a Bearer header.
 */
package app.profile.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.velroza.R;
import com.velroza.model.domain.Avatar;
import com.velroza.model.domain.Patient;
import com.velroza.ui.component.CircleButton;
import com.squareup.otto.Bus;

import app.cardstack.CircleCropTransformation;
import app.model.holder.ButtonHolder;
import app.model.holder.PatientButtonHolder;
import app.session.SessionManager;

import java.util.List;

public class PatientAdapter extends RecyclerView.Adapter {
    public Bus bus;
    public final SessionManager session;
    /**
     * getItemCount and onBindViewHolder read this list directly, so the adapter shows whatever
     * list this field currently refers to.
     */
    public List<Patient> patients;
    public RequestManager requestManager;
    // -1 when the add button was chosen, 0 before any selection
    public long selectedPatientId;

    /**
     * Each row's item view is a bare CircleButton.
     */
    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        public CircleButton button;

        public PatientViewHolder(CircleButton button) {
            super(button);

            this.button = button;
        }
    }

    public PatientAdapter(Bus bus, List<Patient> patients, RequestManager requestManager, SessionManager session) {
        this.bus = bus;
        this.patients = patients;
        this.requestManager = requestManager;
        this.session = session;
    }

    /**
     * Stores -1 so that a later bind gives the transition name only to the add button. The button
     * is then posted for bus subscribers.
     */
    public void onAddPatientClicked(CircleButton button, View view) {
        button.setCircleTransitionName("profile_transition");
        selectedPatientId = -1;
        bus.post(new ButtonHolder(button));
    }

    /**
     * The transition name is set and the selection recorded before the post, so a subscriber
     * receives a button that is already named.
     */
    public void onPatientClicked(CircleButton button, Patient patient, int position, View view) {
        button.setCircleTransitionName("profile_transition");
        selectedPatientId = patient.id;
        // The position is the holder's when tapped; a row on its way out has none (-1), and the post
        // is then skipped and the trace printed.
        try {
            bus.post(new PatientButtonHolder(button, patients.get(position)));
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the add button. Otherwise the add button takes the
        // slot after the last patient: 3 patients give 4 items, with the add button at position 3.
        if (patients.size() == 0) {
            return 0;
        }

        return patients.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CircleButton button = ((PatientViewHolder) holder).button;
        Context context = button.getContext();
        // Because getItemCount adds only one slot, this is true only for the last position.
        boolean addButton = position >= patients.size();
        if (addButton) {
            // Show add patient button (+)
            CircleButton.CircleTheme theme = new CircleButton.CircleTheme();
            theme.captionColor = R.color.text_color_blue;
            theme.circleColor = R.color.transparent_white;
            theme.initialsTextColor = R.color.dispatch_orange;
            theme.initialsBackgroundColor = R.color.white;

            button.setCircleSize(2);
            button.setTheme(theme);
            button.setCaptionAndIcon("Add Patient", R.drawable.ic_circle_add_patient_dark);

            // Only the selected item keeps the shared name. Other buttons are cleared because a
            // recycled view may still carry the name from an earlier bind.
            if (selectedPatientId == -1) {
                button.setCircleTransitionName("profile_transition");
            } else {
                button.setCircleTransitionName(null);
            }

            button.setOnClickListener((view) -> onAddPatientClicked(button, view));

            // A value of 0 means nothing has been picked yet, so a first display pops each button
            // in after a 120 ms offset. Once a choice is made, rebinds stop animating.
            if (selectedPatientId == 0) {
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.widget_pop_in);
                animation.setStartOffset(120);
                button.startAnimation(animation);
            }
        } else {
            // Show patient
            final Patient patient = this.patients.get(position);
            CircleButton.CircleTheme theme = new CircleButton.CircleTheme();
            theme.captionColor = R.color.text_color_blue;
            theme.circleColor = R.color.dispatch_orange;
            theme.initialsTextColor = R.color.dispatch_orange;
            theme.initialsBackgroundColor = R.color.white;

            button.setCircleSize(2);
            button.setTheme(theme);
            button.setPatient(patient);

            // Image Loading
            Avatar avatar = patient.avatar;
            // A request is made only when the patient has an avatar whose thumb has a URL.
            // Otherwise the button is left without a loaded image.
            if (avatar != null && avatar.thumb.url != null) {
                // LazyHeaders attaches the session JWT to this one Glide request. The placeholder
                // shows until the circle-cropped image arrives.
                String authorization = "Bearer " + session.getJwt();
                String url = patient.avatar.thumb.url;

                LazyHeaders headers = new LazyHeaders.Builder().setHeader("Authorization", authorization).build();
                GlideUrl imageUrl = new GlideUrl(url, headers);

                requestManager.load(imageUrl)
                        .placeholder(R.drawable.ic_circle_add_patient)
                        .transform(new CircleCropTransformation(context))
                        .into(button.getImageTarget());
            }

            // This is the same rule as for the add button, but here a row matches by patient id,
            // so the name moves with the patient rather than with the position.
            if (selectedPatientId == patient.id) {
                button.setCircleTransitionName("profile_transition");
            } else {
                button.setCircleTransitionName(null);
            }

            // The listener reads the holder's position at the tap, so rows moved by a diff without
            // a rebind still look up their own patient.
            button.setOnClickListener((view) -> onPatientClicked(button, patient, holder.getAdapterPosition(), view));

            if (selectedPatientId == 0) {
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.widget_pop_in);
                animation.setStartOffset(120);
                button.startAnimation(animation);
            }
        }
    }

    /**
     * All rows share one view type. The theme set here is only a starting look, because every bind
     * replaces it with its own theme.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        CircleButton.CircleTheme theme = new CircleButton.CircleTheme();
        theme.captionColor = R.color.text_color_blue;
        theme.circleColor = R.color.transparent_white;
        theme.initialsTextColor = R.color.dispatch_orange;
        theme.initialsBackgroundColor = R.color.white;

        CircleButton view = new CircleButton(context, theme);

        return new PatientViewHolder(view);
    }
}
