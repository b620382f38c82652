package app.ui;

// The controller of an effect picker tray as its adapter and the camera's state machine see it; pickers name the steps in their own ways, and each step runs every name.
public interface EffectPickerHost {
    default void onEffectClicked(Effect effect, int position) {
        onEffectSelected(effect, position);
    }

    default void onEffectSelected(Effect effect, int position) {
    }

    default int getEffectPosition(String effectId) {
        return indexOfEffect(effectId);
    }

    default int indexOfEffect(String effectId) {
        return positionOf(effectId);
    }

    default int positionOf(String effectId) {
        return -1;
    }

    default boolean isScrolling() {
        return isRecyclerBusy();
    }

    default boolean isRecyclerBusy() {
        return false;
    }

    default boolean isFilteredStateSupported(Object state) {
        return acceptsState(state);
    }

    default boolean acceptsState(Object state) {
        return false;
    }

    default void onStateChanged(Object from, Object to, Object payload) {
    }

    default void scrollToPosition(int position) {
        scrollToIndex(position);
    }

    default void scrollToIndex(int position) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onLoadingStarted() {
    }

    default void onDownloadFinished() {
    }
}
