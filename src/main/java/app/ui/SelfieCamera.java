package app.ui;

import android.view.View;

/** The selfie sticker's camera: its controller, the stream of its preview frames and its session, all held by one device. */
public final class SelfieCamera {
    public final SelfieCameraDevice controller;
    public final SelfieCameraDevice frames;
    public final SelfieCameraDevice session;

    public SelfieCamera(View root) {
        SelfieCameraDevice device = new SelfieCameraDevice();
        this.controller = device;
        this.frames = device;
        this.session = device;
    }
}
