package app.ui;

import com.dalnera.camera.effect.mq.IgCameraControllerImpl;

// Warms the camera engine up ahead of the new capture flow.
public final class CameraWarmupTask implements Runnable {
    public final IgCameraControllerImpl cameraController;

    public CameraWarmupTask(IgCameraControllerImpl cameraController) {
        this.cameraController = cameraController;
    }

    @Override
    public void run() {
        this.cameraController.warmUp();
    }
}
