/*
 * After a camera switch succeeds, turns the switch button half a turn counterclockwise and updates
 * its accessibility label; errors are ignored.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class VideoCallCameraSwitchCallback implements CameraCallback {
    public final VideoCallFragment host;

    public VideoCallCameraSwitchCallback(VideoCallFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object object) {
        CameraFacing cameraFacing = (CameraFacing) object;
        this.host.switchCameraButton.animate().rotationBy(-1.8E2f).start();
        String string;
        // The description names the camera a tap would switch to: a front-facing camera now gives
        // the back-camera text.
        if (this.host.cameraController.getFacing() == CameraFacing.FRONT) {
            string = this.host.getResources().getString(R.string.switch_back_camera);
        } else {
            string = this.host.getResources().getString(R.string.switch_front_camera);
        }
        this.host.switchCameraButton.setContentDescription(string);
    }

    @Override
    public final void onError(Exception exception) {
    }
}
