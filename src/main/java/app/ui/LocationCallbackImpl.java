package app.ui;

import android.location.Location;

// The capture controller's location listener: a new location goes on the capture's text layer state, read when it is shared.
public final class LocationCallbackImpl implements LocationCallback {
    public final CaptureController2 controller;

    public LocationCallbackImpl(CaptureController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.controller.captureSession.getTextLayerState().location = location;
    }
}
