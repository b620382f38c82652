/*
 * Static holder for the platform's default bold face; it can't be instantiated.
 */
package app.ui;

import android.graphics.Typeface;

// The app's type faces.
public final class Typefaces {
    private Typefaces() {
    }

    public static Typeface getBold() {
        return Typeface.DEFAULT_BOLD;
    }
}
