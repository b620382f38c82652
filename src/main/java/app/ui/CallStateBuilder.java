package app.ui;

// Makes a CallState: a call starts with its bars shown, microphone and camera on, and the front camera. Its options and
// chat buttons stay hidden: the call can't be minimized here (there is no floating call view), and a tap on chat leads
// nowhere.
public final class CallStateBuilder {
    public boolean showBars = true;
    public boolean hideBars;
    public boolean audioEnabled = true;
    public boolean cameraEnabled = true;
    public boolean switchCameraVisible = true;
    public boolean chatVisible;
    public boolean optionsVisible;
    public boolean frontCamera = true;

    public CallState build() {
        return new CallState(this);
    }
}
