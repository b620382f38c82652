package app.ui;

import android.view.View;

// Decides when a feed row counts as viewed: half of a row on screen, or a third of a row taller than the screen.
public final class ViewabilityCalculator {
    public boolean isViewed(View view, double visibleFraction) {
        if (view == null || view.getRootView() == null) {
            return visibleFraction >= 0.5d;
        }
        int screenHeight = view.getRootView().getHeight();
        double needed = screenHeight > 0 && view.getHeight() > screenHeight ? 0.3d : 0.5d;
        return visibleFraction >= needed;
    }
}
