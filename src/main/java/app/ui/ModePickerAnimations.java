package app.ui;

import android.view.View;
import android.view.ViewGroup;

// The reply view mode picker's scroll effects: pages fade with their distance from the scroll position, and the two mode icons cross-fade.
public final class ModePickerAnimations {
    private ModePickerAnimations() {
    }

    public static void updateScroll(ViewGroup scrollView, float offset, int start, int end) {
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            float distance = Math.min(1f, Math.abs(offset - i));
            scrollView.getChildAt(i).setAlpha(1f - 0.5f * distance);
        }
    }

    public static void crossfadeIcons(View startIcon, View endIcon, float offset, int start, int end) {
        float fraction = end == start ? 0f : Math.max(0f, Math.min(1f, (offset - start) / (end - start)));
        startIcon.setAlpha(1f - fraction);
        endIcon.setAlpha(fraction);
    }
}
