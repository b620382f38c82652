/*
 * Static helpers that give a TextView or a TextDrawable a bold sans-serif face; applyBoldFont only
 * forwards to the TextView form.
 */
package app.ui;

import android.graphics.Typeface;
import android.widget.TextView;

// Gives question sticker texts their bold sans-serif face.
public final class TextStyler {
    private TextStyler() {
    }

    public static void applyStyle(TextView textView) {
        // Typeface.create derives the bold style from the SANS_SERIF family.
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    public static void applyStyle(TextDrawable textDrawable) {
        textDrawable.setTypefaceStyle(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public static void applyBoldFont(TextView textView) {
        applyStyle(textView);
    }
}
