/*
 * Cleans up after a wave animation ends. It hides the overlay's wave layer, then removes the
 * finished animator from the overlay's listener list when that list exists.
 */
package app.ui;

import android.view.View;

// When the wave's animation ends, its overlay goes and the animator leaves the overlay's list.
public final class WaveAnimationListener implements AnimationEndListener2 {
    public final LiveViewerOverlay overlay;
    public final View avatarView;
    public final View waveView;
    public final ViewAnimator animator;

    public WaveAnimationListener(LiveViewerOverlay overlay, View avatarView, View waveView, ViewAnimator animator) {
        this.overlay = overlay;
        this.avatarView = avatarView;
        this.waveView = waveView;
        this.animator = animator;
    }

    @Override
    public void onFinish() {
        LiveViewerOverlay.getWaveOverlay(this.overlay).setVisibility(View.GONE);
        // The list may be null; in that case only the hide happens.
        if (this.overlay.listeners != null) {
            this.overlay.listeners.remove(this.animator);
        }
    }
}
