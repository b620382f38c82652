package app.ui;

// A screen whose empty state has a button: tapping it runs the screen's action.
public interface ClickAction {
    default void onEmptyStateAction() {
        logFollowersShare();
    }

    default void logFollowersShare() {
    }
}
