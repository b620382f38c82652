package app.ui;

import android.graphics.Canvas;

// The backdrop behind camera text as the text-to-camera overlay drives it: state, drawing, opacity and style.
public interface TextPanelCallbacks {
    void onStateChanged(TextToCamState state);

    void drawGradient(Canvas canvas);

    void onOffsetChanged(float offset);

    void applyOpacityTo(TextLayerState textLayerState);

    void applyEnabledTo(CameraViewState cameraViewState);

    void setGradientSet(GradientSet gradientSet);

    void rotateCameraSwitch();

    void onPanelVisibilityChanged(boolean isRevealed);
}
