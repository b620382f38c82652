package app.ui;

// What the camera view is told by its text panel: whether its own controls stay enabled.
public final class CameraViewState {
    public boolean enabled;
}
