package app.ui;

import com.dalnera.ui.widget.shutterbutton.ShutterButton;

// A tap on the shutter captures in the current format.
public final class ShutterClickListener implements ShutterButton.ClickListener {
    public final CameraViewController controller;

    public ShutterClickListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onShutterClick() {
        this.controller.singleTapCapture();
    }
}
