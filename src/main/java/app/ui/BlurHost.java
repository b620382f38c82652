package app.ui;

// The call screen that puts a blurred picture of the call behind its end screen and its minimized view.
public final class BlurHost {
    public BlurState blurState;
}
