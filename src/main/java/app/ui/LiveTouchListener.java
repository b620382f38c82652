package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touches on a live story page's overlay: an ended or checkpointed broadcast's overlay keeps them from the page below.
public final class LiveTouchListener implements View.OnTouchListener {
    private final LiveOverlayHolder overlay;
    private final boolean consumeTouches;
    private final LiveReelHolder holder;

    public LiveTouchListener(LiveOverlayHolder overlay, boolean consumeTouches, LiveReelHolder holder) {
        this.overlay = overlay;
        this.consumeTouches = consumeTouches;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.consumeTouches && this.overlay.root.getVisibility() == View.VISIBLE;
    }
}
