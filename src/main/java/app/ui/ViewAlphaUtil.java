package app.ui;

import android.view.View;

/** Sets a view's alpha, hiding it while it is fully transparent; a viewer with no background view of its own has none to fade. */
public final class ViewAlphaUtil {
    private ViewAlphaUtil() {
    }

    public static void setAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        view.setAlpha(alpha);
        view.setVisibility(alpha > 0.0F ? View.VISIBLE : View.INVISIBLE);
    }
}
