/*
 * Static helpers that build the system sans-serif face, regular or bold; no field keeps them.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Typeface;

// The typefaces the app draws labels with: regular and bold.
public final class TypefaceProvider {
    private TypefaceProvider() {
    }

    public static Typeface getTypeface() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /**
     * Gives the same regular face as getTypeface().
     */
    public static Typeface getTypeface(Resources resources) {
        return getTypeface();
    }

    public static Typeface getBoldTypeface() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }
}
