/*
 * Wraps a content-sized PopupWindow that closes on a touch outside it. One constructor builds a
 * padded text bubble that dismisses itself, animated, when tapped. The other puts the given
 * content on a filled, bordered background and gives the window a touch interceptor. show either
 * drops the popup below the anchor or places it at an offset in the window.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tooltip bubble shown next to a view until it is dismissed. */
public class Popup {
    private final PopupWindow window;

    public Popup(Context context, CharSequence text) {
        TextView content = new TextView(context);
        // Padding is 12 dp in pixels, with half of that above and below; at density 2 that is 24
        // px at the sides and 12 px at top and bottom.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, padding / 2);
        content.setText(text);
        this.window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setOutsideTouchable(true);
        content.setOnClickListener(view -> dismiss(true));
    }

    public Popup(View content, int backgroundColorRes, int borderColorRes, View.OnTouchListener touchListener) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ColorResolver.resolveColor(content.getContext(), backgroundColorRes));
        // The border is one dp, rounded to whole pixels, and never thinner than 1 px.
        background.setStroke(Math.max(1, Math.round(content.getResources().getDisplayMetrics().density)), ColorResolver.resolveColor(content.getContext(), borderColorRes));
        content.setBackground(background);
        this.window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setOutsideTouchable(true);
        this.window.setTouchInterceptor(touchListener);
    }

    public void show(View anchor, boolean above, int xOffset, int yOffset) {
        // An anchor not yet attached to a window has no token, so nothing is shown.
        if (anchor.getWindowToken() == null) {
            return;
        }
        if (above) {
            // With showAtLocation the offsets count from the top-left of the anchor's window, not
            // from the anchor.
            this.window.showAtLocation(anchor, Gravity.TOP | Gravity.START, xOffset, yOffset);
        } else {
            this.window.showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    public View getContent() {
        return this.window.getContentView();
    }

    public boolean isShowing() {
        return this.window.isShowing();
    }

    public void dismiss(boolean animate) {
        // Style 0 means no animation.
        this.window.setAnimationStyle(animate ? android.R.style.Animation_Dialog : 0);
        this.window.dismiss();
    }
}
