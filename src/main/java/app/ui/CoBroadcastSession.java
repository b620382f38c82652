package app.ui;

import com.dalnera.ui.widget.textureview.CircularTextureView;

// A live-with popup that shows the user's own camera preview and a button to switch cameras.
public interface CoBroadcastSession {
    CircularTextureView getCameraPreview();

    void updateSwitchCameraLabel(boolean backCamera);

    default CircularTextureView getTextureView() {
        return getCameraPreview();
    }
}
