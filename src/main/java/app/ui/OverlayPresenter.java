package app.ui;

import android.view.View;

// Shows a story page's overlay, fading it in over the page.
public final class OverlayPresenter {
    private static final long FADE_IN_MS = 200L;

    public final void show(ReelViewHolder holder) {
        View overlay = holder.getOverlayView();
        if (overlay == null) {
            return;
        }
        overlay.setAlpha(0.0F);
        overlay.setVisibility(View.VISIBLE);
        overlay.animate().alpha(1.0F).setDuration(FADE_IN_MS).start();
    }
}
