package app.ui;

// Holds the call screen's control state and hands the controls' taps to the screen; once stopped, taps are ignored.
public final class VideoCallController {
    public final VideoCallFragment host;
    public final VideoCallControls controls;
    public final CallEndController endController;
    public CallState state;

    public VideoCallController(VideoCallFragment host, VideoCallControls controls, CallEndController endController) {
        this.host = host;
        this.controls = controls;
        this.endController = endController;
        this.state = new CallStateBuilder().build();
        controls.controller = this;
        controls.applyState(this.state);
    }

    public void stop() {
        this.controls.controller = null;
    }
}
