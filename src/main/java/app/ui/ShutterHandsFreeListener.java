/*
 * Records on the camera controller whether hands-free recording runs and, when the camera has a
 * settings gear, disables it during recording and enables it after.
 */
package app.ui;

import com.dalnera.ui.widget.shutterbutton.ShutterButton;

// Hands-free recording began or ended: the settings gear is off meanwhile.
public final class ShutterHandsFreeListener implements ShutterButton.HandsFreeListener {
    public final CameraViewController controller;

    public ShutterHandsFreeListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onHandsFreeRecordingChanged(boolean inProgress) {
        this.controller.isRecordingToggled = inProgress;
        if (this.controller.hasSettingsGear) {
            CameraViewController.setSettingsGearEnabled(this.controller, !inProgress);
        }
    }
}
