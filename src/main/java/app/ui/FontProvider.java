/*
 * Static factories for the app's typefaces, built from system font family names and styles. The
 * methods that take Resources do not read them.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Typeface;

// The typefaces the app draws its own text with.
public final class FontProvider {
    private FontProvider() {
    }

    public static Typeface getTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * Same as getTypeface(); the resources are ignored.
     */
    public static Typeface getTypeface(Resources resources) {
        return getTypeface();
    }

    /**
     * getDefault and getDefaultTypeface both return the platform's default typeface.
     */
    public static Typeface getDefault() {
        return Typeface.DEFAULT;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * The medium family with the BOLD style.
     */
    public static Typeface getSemiBoldTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.BOLD);
    }

    public static Typeface getLabelTypeface() {
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }

    public static Typeface getTitleTypeface() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getBodyTypeface(Resources resources) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
