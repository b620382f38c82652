package app.ui;

// Where the camera was opened from, by name.
public final class CaptureEntryPoint {
    public final String name;

    public CaptureEntryPoint(String name) {
        this.name = name;
    }
}
