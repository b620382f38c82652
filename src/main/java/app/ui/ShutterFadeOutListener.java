package app.ui;

import android.view.View;

// Once the camera shutter has faded out behind the text mode, it is hidden.
public final class ShutterFadeOutListener implements AnimationEndListener2 {
    public final TextToCamOverlay overlay;

    public ShutterFadeOutListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFinish() {
        this.overlay.cameraShutterContainer.setVisibility(View.INVISIBLE);
    }
}
