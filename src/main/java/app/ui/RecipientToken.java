/*
 * A TextView set up in code as a padded single-line label on a rounded fill. Its colours invert
 * while it has focus, and a delete key press hands the token to removeListener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

// One recipient in the token row: a rounded label that the delete key removes once it has focus.
public final class RecipientToken extends TextView {
    public TokenRemoveListener removeListener;

    public RecipientToken(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 8 dp across and half that top and bottom, rounded once: at density 2.625, 8 ×
        // 2.625 gives 21 px at the sides and 21 / 2 gives 10 px above and below.
        int padding = Math.round(8 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setSingleLine(true);
        setTextColor(0xFF3897F0);
        setFocusable(true);
        // Focusable in touch mode, so a tap focuses the token and key presses then reach
        // onKeyDown.
        setFocusableInTouchMode(true);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setColor(0xFFE8F3FD);
        setBackground(background);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The cast below needs the background to still be the GradientDrawable set in the
        // constructor.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ((GradientDrawable) getBackground()).setColor(focused ? 0xFF3897F0 : 0xFFE8F3FD);
        setTextColor(focused ? 0xFFFFFFFF : 0xFF3897F0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && this.removeListener != null) {
            this.removeListener.onRemove(this);
            // The press is consumed here, so TextView's own handling never sees it; without a
            // listener the key falls through to TextView.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
