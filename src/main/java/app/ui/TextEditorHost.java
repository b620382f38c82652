package app.ui;

// What holds the camera's text editor for the gradient panel: its text controller, whether it edits, and the camera switch.
public abstract class TextEditorHost {
    public TextModeController textController;

    public abstract boolean hasActiveEditor();

    public abstract void switchCamera();
}
