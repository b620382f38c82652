package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

/** An action bar button's background: clear, filled with the style's pressed color while pressed. */
public final class ActionBarBackground extends StateListDrawable {
    public final ActionBarStyle style;

    public ActionBarBackground(Resources.Theme theme, ActionBarStyle style) {
        this.style = style;
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(style.pressedColorAttr, value, true)) {
            addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(value.data));
        }
    }
}
