package app.ui;

// The camera text mode's settings that its panels read: whether their views animate.
public class CaptureState {
    public boolean animationsEnabled = true;
}
