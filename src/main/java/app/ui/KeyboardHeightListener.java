package app.ui;

// Told when the camera's editing state machine moves from one state to another; the same callbacks as the shutter's.
public interface KeyboardHeightListener extends ShutterListener {
    @Override
    default void onStateChanged(Object from, Object to, Object event) {
        onModeChanged(from, to, event);
    }

    default void onModeChanged(Object from, Object to, Object event) {
        onEditorStateChanged(from, to, event);
        onShareTargetResult(from, to, event);
    }

    default void onEditorStateChanged(Object from, Object to, Object event) {
    }

    default void onShareTargetResult(Object from, Object to, Object event) {
    }

    default void hideDots() {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void onEnter() {
    }

    default void onExit() {
    }
}
