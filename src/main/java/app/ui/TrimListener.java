package app.ui;

// Told when the user lets go of a video trim handle.
public interface TrimListener {
    void onLeftTrimEnd();

    void onRightTrimEnd();
}
