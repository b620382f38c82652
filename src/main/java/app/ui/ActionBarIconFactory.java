/*
 * Plain holder for a finished action bar look, filled in by ActionBarStyleBuilder.build(); create
 * and forStyle both just start a builder for the given style.
 */
package app.ui;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

// A finished action bar look; -2 and null mean "leave as it is".
public final class ActionBarIconFactory {
    public ActionBarStyle backgroundStyle;
    public int tintColor = -2;
    public int pressedColor = -2;
    /**
     * build() copies the background color here as well, so the status bar matches the bar.
     */
    public int statusBarColor = -2;
    public boolean lightStatusBar;
    public Drawable background;
    public View.OnClickListener backClickListener;
    public int backIconRes = -2;
    public int backContentDescriptionRes = -2;
    /**
     * build() leaves the action button fields, the content descriptions and the light status bar
     * flag at their defaults.
     */
    public int actionButtonRes = -2;
    public int actionButtonBackgroundRes = -2;
    public int actionButtonContentDescriptionRes = -2;
    public ColorFilter actionButtonColorFilter;
    public ColorFilter backButtonColorFilter;

    public static ActionBarStyleBuilder create(ActionBarStyle style) {
        return new ActionBarStyleBuilder(style);
    }

    public static ActionBarStyleBuilder forStyle(ActionBarStyle style) {
        return create(style);
    }
}
