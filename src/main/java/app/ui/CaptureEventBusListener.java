package app.ui;

// Hands the editor state holder's transitions (CameraStateMachine) on to the capture controller.
public final class CaptureEventBusListener implements KeyboardHeightListener {
    public final CaptureController2 controller;

    public CaptureEventBusListener(CaptureController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(Object from, Object to, Object event) {
        this.controller.onStateChanged(from, to, event);
    }
}
