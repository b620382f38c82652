/*
 * Mutable builder whose build() turns the collected values into a new ActionBarIconFactory; -2
 * marks a value as not set.
 */
package app.ui;

import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

// Collects the colours, icons and listeners of an action bar look; build() gives the style the bar applies.
public final class ActionBarStyleBuilder {
    public final ActionBarStyle style;
    public ColorFilter colorFilter;
    public int backgroundColor = -2;
    public int foregroundColor = -2;
    public int rippleColor = -2;
    public int pressedColor = -2;
    public boolean hasShadow = true;
    public View.OnClickListener dismissListener;
    public View.OnClickListener onClickListener;
    public int dismissIcon = -2;
    public int iconRes = -2;

    public ActionBarStyleBuilder(ActionBarStyle style) {
        this.style = style;
    }

    public ActionBarStyleBuilder withBackground(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ActionBarIconFactory build() {
        ActionBarIconFactory result = new ActionBarIconFactory();
        result.backgroundStyle = this.style;
        result.tintColor = this.foregroundColor;
        result.pressedColor = this.pressedColor;
        // One filter tints both the action button and the back button.
        result.actionButtonColorFilter = this.colorFilter;
        result.backButtonColorFilter = this.colorFilter;
        // A dismiss listener and a dismiss icon, when set, take the place of the general click
        // listener and icon.
        result.backClickListener = this.dismissListener != null ? this.dismissListener : this.onClickListener;
        result.backIconRes = this.dismissIcon != -2 ? this.dismissIcon : this.iconRes;
        // A set background color becomes both a ColorDrawable and the status bar color; for
        // example, withBackground(0xFF202020) sets both to that value. Because -2 means unset, a
        // color whose int value is -2 is ignored.
        if (this.backgroundColor != -2) {
            result.background = new ColorDrawable(this.backgroundColor);
            result.statusBarColor = this.backgroundColor;
        }
        return result;
    }
}
