/*
 * Wraps the camera controller's static takePicture call in a Runnable for whichever thread or
 * handler runs it.
 */
package app.ui;

// Takes the photo now.
public final class TakePhotoRunnable implements Runnable {
    public final CameraViewController controller;

    public TakePhotoRunnable(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CameraViewController.takePicture(this.controller);
    }
}
