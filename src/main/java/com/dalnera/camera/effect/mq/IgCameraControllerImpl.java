package com.dalnera.camera.effect.mq;

import app.ui.CameraCapabilities;

// The camera engine's controller as the camera screen reaches it (a stand-in for the engine): the capabilities of the camera it opened, and its warm-up.
public final class IgCameraControllerImpl {
    public static CameraCapabilities capabilities;
    public boolean warmedUp;

    public final void warmUp() {
        this.warmedUp = true;
    }
}
