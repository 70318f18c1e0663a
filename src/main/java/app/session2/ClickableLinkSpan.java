/*
 * Connects a ClickableSpan to a listener kept in a Kotlin Pair. The text system calls onClick with
 * the widget, and the span hands the stored TextView to the pair's listener.
 */
package app.session2;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;

/**
 * Makes a phrase of a TextView clickable: the link pairs the phrase with the click listener that a
 * tap on it runs, with the TextView as the clicked view.
 */
public class ClickableLinkSpan extends ClickableSpan {
    public final TextView textView;
    public final Pair<String, View.OnClickListener> link;

    public ClickableLinkSpan(TextView textView, Pair<String, View.OnClickListener> link) {
        this.textView = textView;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        // The widget argument is ignored; the listener always receives the TextView given at
        // construction.
        link.getSecond().onClick(textView);
    }
}
