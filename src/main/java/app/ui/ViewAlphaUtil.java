package app.ui;

import android.view.View;

/** Sets a view's alpha, hiding it while it is fully transparent. */
public final class ViewAlphaUtil {
    private ViewAlphaUtil() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
        view.setVisibility(alpha > 0.0F ? View.VISIBLE : View.INVISIBLE);
    }
}
