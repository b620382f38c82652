package app.ui;

// How the camera's text mode is set up: its buttons, hints, animation and whether the text moves.
public final class TextToCamConfig extends CaptureState {
    public boolean showCancelButton;
    public boolean showSendButtonText;
    public int focusedHintRes = -1;
    public int unfocusedHintRes = -1;
    public boolean animate = true;
    public boolean startEditingOnReveal;
    public boolean textMovable = true;
    public boolean switchToFrontCamera;
}
