package app.ui;

// Told what the camera's shutter and capture modes do.
public interface ShutterListener {
    default void onStateChanged(Object from, Object to, Object event) {
    }

    default void onCameraOpened() {
    }

    default void onTouchDown() {
    }

    default void onModeRestored() {
    }

    default void onReset() {
    }

    default void onAttachChanged() {
    }

    default void onDetached() {
    }

    default void onDestroy() {
    }
}
