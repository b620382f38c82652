package app.ui;

// The buttons of a live screen as its host drives them.
public interface LiveBroadcastView {
    default void setButtonsVisible(boolean visible) {
    }

    default void setMode(int mode) {
    }

    default void refreshButtons() {
    }

    default boolean isReady() {
        return true;
    }

    default void setInteractive(boolean interactive) {
    }

    default boolean isLocked() {
        return false;
    }

    default boolean isExpanded() {
        return false;
    }
}
