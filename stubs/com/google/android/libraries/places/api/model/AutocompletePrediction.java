/*
 * Stand-in for the Places SDK's AutocompletePrediction (the Places SDK is not served): one
 * suggestion for typed text; a given style marks the parts of the text that matched.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<String> matchedWords;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<String> matchedWords) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.matchedWords = matchedWords;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text);
        if (matchStyle != null) {
            String lower = text.toLowerCase(Locale.US);
            for (String word : matchedWords) {
                // Marks only the first occurrence of each typed word, even inside a word ("an" in
                // "santa ana" marks the "an" of "santa"), where the SDK marks the match ranges the
                // service returns.
                int start = lower.indexOf(word);
                if (start >= 0) {
                    spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
