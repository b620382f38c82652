package app.ui;

import android.view.View;

// Tapping the camera switch over a see-through text backdrop turns to the other camera.
public final class CameraSwitchListener implements ClickListener {
    public final TextGradientPanel panel;

    public CameraSwitchListener(TextGradientPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onItemClick(View view) {
        this.panel.editor.switchCamera();
        this.panel.rotateCameraSwitch();
        return true;
    }
}
