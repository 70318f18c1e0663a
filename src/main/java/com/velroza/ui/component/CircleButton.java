/*
 * A round image button with a caption below it, shown as one vertical layout, whose colours come
 * from a CircleTheme of colour resource ids. The constructors inflate the layout and store the
 * theme, but they apply no colours. Colours are resolved and applied only when setCaptionAndIcon
 * or setPatient runs, so setTheme must be called before either of them to take effect. setPatient
 * puts the patient's initials in the circle and the first name, or a "me" string for the user, in
 * the caption.
 */
package com.velroza.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velroza.R;
import com.velroza.model.domain.Patient;

public class CircleButton extends LinearLayout {

    public FloatingActionButton button;
    public TextView caption;
    /**
     * Read only when setCaptionAndIcon or setPatient runs; replacing it does not repaint views
     * already set.
     */
    public CircleTheme theme;

    /**
     * Same four values as the no-argument CircleTheme constructor.
     */
    public static final CircleTheme DEFAULT_THEME = new CircleTheme(
            R.color.white,
            R.color.white,
            R.color.dispatch_orange,
            R.color.white
    );

    /**
     * Orange circle and blue caption, with orange initials on a white background.
     */
    public static final CircleTheme ALT_THEME = new CircleTheme(
            R.color.dispatch_orange,
            R.color.text_color_blue,
            R.color.white,
            R.color.dispatch_orange
    );


    public CircleButton(Context context, CircleTheme theme) {
        super(context);
        initViews(context, theme);
    }

    /**
     * Inflation from XML gets a fresh theme with the field defaults.
     */
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, new CircleTheme());
    }

    /**
     * The caption and circle colours come from the current theme at the moment of the call.
     */
    public void setCaptionAndIcon(String text, int iconRes) {
        caption.setText(text);
        caption.setTextColor(getResources().getColor(theme.captionColor));
        button.setColorNormal(getResources().getColor(theme.circleColor));
        button.setImageDrawable(getResources().getDrawable(iconRes));
    }

    /**
     * Being final, no subclass override can run from the constructors before the subclass's fields
     * are set.
     */
    public final void initViews(Context context, CircleTheme theme) {
        // attachToRoot is true, so the layout's views become children of this layout and the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_patient_button, this, true);
        setOrientation(LinearLayout.VERTICAL);
        button = findViewById(R.id.view_patient_button_btn);
        caption = findViewById(R.id.view_patient_button_tv_name);
        button.setShowShadow(false);
        this.theme = theme;
    }

    /**
     * Exposes the circle typed as an ImageView so callers can set its image directly.
     */
    public ImageView getImageTarget(){
        return button;
    }

    @Override
    public void setAlpha(float alpha){
        super.setAlpha(alpha);
        // Maps the 0..1 view alpha to the 0..255 image alpha, truncating; for example 0.5 gives
        // 127.
        button.setImageAlpha((int) (alpha * 255));
    }

    public void setCaption(String name){ caption.setText(name);}

    /**
     * Takes a colour resource id, not a resolved colour int.
     */
    public void setCaptionTextColor(@ColorRes int textColor) {
        caption.setTextColor(caption.getResources().getColor(textColor));
    }

    public void setCaptionVisibility(int visibility){ caption.setVisibility(visibility); }

    public void setCircleSize(int circleSize){
        button.setButtonSize(circleSize);
    }

    public void setCircleTransitionName(String name) { button.setTransitionName(name); }

    /**
     * The listener goes on both the circle and the caption, not on this container, so a tap on
     * either child fires it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener){
        button.setOnClickListener(listener);
        caption.setOnClickListener(listener);
    }

    /**
     * Initials are the first character of each name, or nothing when that name is null or empty;
     * "Ana" and "Ruiz" give "AR", and a missing first name gives just "R".
     */
    public void setPatient(Patient patient){
        String firstInitial = patient.firstName != null && patient.firstName.length() > 0
                ? patient.firstName.substring(0, 1) : "";
        String lastInitial = patient.lastName != null && patient.lastName.length() > 0
                ? patient.lastName.substring(0, 1) : "";
        Resources res = getResources();
        // Round drawable showing the patient's initials
        TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
        builder.i = 60;
        builder.k = true;
        builder.h = res.getColor(theme.initialsBackgroundColor);
        String initials = firstInitial + lastInitial;
        int initialsColor = res.getColor(theme.initialsTextColor);
        builder.g = new OvalShape();
        builder.b = initialsColor;
        builder.a = initials;
        TextDrawable drawable = new TextDrawable(builder);
        button.setImageDrawable(drawable);
        button.setColorNormal(res.getColor(theme.circleColor));
        String text = patient.firstName;
        // For the user's own record, a string resource replaces the first name in the caption.
        if(patient.isUser) text = getContext().getString(R.string.select_dependent_btn_me);
        caption.setText(text);
        caption.setTextColor(res.getColor(theme.captionColor));
    }

    /**
     * Only stores the theme; call it before setPatient or setCaptionAndIcon.
     */
    public void setTheme(CircleTheme t){
        this.theme = t;
    }

    /**
     * Holds colour resource ids rather than colour ints; CircleButton resolves them through
     * Resources when it applies them.
     */
    public static class CircleTheme {

        @ColorRes public int circleColor = R.color.white;
        @ColorRes public int captionColor = R.color.white;
        @ColorRes public int initialsBackgroundColor = R.color.dispatch_orange;
        @ColorRes public int initialsTextColor = R.color.white;

        public CircleTheme(){
        }

        public CircleTheme(
                @ColorRes int circleColor,
                @ColorRes int captionColor,
                @ColorRes int initialsBackgroundColor,
                @ColorRes int initialsTextColor
        ){
            this.circleColor = circleColor;
            this.captionColor = captionColor;
            this.initialsBackgroundColor = initialsBackgroundColor;
            this.initialsTextColor = initialsTextColor;
        }
    }
}
