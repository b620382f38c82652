package app.ui;

import com.dalnera.ui.widget.shutterbutton.ShutterButton;

// Holding the shutter: it counts as held, and the front camera's screen flash lights when it is on.
public final class ShutterLongPressListener implements ShutterButton.LongPressListener {
    public final CameraViewController controller;

    public ShutterLongPressListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onShutterLongPress() {
        this.controller.isShutterHeld = true;
        CameraViewController.maybeShowSelfieFlash(this.controller);
    }
}
