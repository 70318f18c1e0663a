/*
 * Stand-in for the TextDrawable library, which is not served: a shape filled with a colour with a
 * short text (initials) drawn in its centre. Only the builder fields the app sets are here, under
 * the names the app's code sets them by.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

import java.util.Locale;

public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    public TextDrawable(Builder builder) {
        super(builder.g);
        text = builder.k && builder.a != null ? builder.a.toUpperCase(Locale.getDefault()) : builder.a;
        fontSize = builder.i;
        getPaint().setColor(builder.h);
        textPaint.setColor(builder.b);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (text == null || text.isEmpty()) {
            return;
        }
        Rect bounds = getBounds();
        // A font size of 0 also falls back to half the smaller side of the bounds here, whereas
        // the TextDrawable library falls back only for negative sizes.
        int size = fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2;
        textPaint.setTextSize(size);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    public static class Builder {
        /** The text. */
        public String a = "";
        /** Text colour. */
        public int b = Color.WHITE;
        /** The shape filled behind the text. */
        public Shape g = new RectShape();
        /** Fill colour of the shape. */
        public int h = Color.GRAY;
        /** Text size in pixels; 0 or less sizes the text to half the drawable. */
        public int i = -1;
        /** Whether the text is shown in capitals. */
        public boolean k;
    }
}
