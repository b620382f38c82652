package app.ui;

// What a live screen's comment list asks of the screen that holds it.
public interface LiveHost {
    default boolean isCommentingEnabled() {
        return true;
    }

    default boolean isInviteEnabled() {
        return false;
    }

    default boolean isShareEnabled() {
        return false;
    }

    default void onPlaybackChanged(boolean playing) {
    }

    default void onStateChanged(int state) {
    }

    default void onUpdateRequested() {
    }

    default void onAllowCommentsChanged(boolean allow) {
    }

    default void setEnded(boolean ended) {
    }

    // The comment list takes the screen (true) or gives it back: the reel pager under it hides or shows.
    default void setPagerVisible(boolean hidden) {
    }
}
