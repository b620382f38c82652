package app.ui;

// Told of what happens in a live comment list: taps on entries, waves, removed viewers.
public interface HostListener {
    default void onViewerRemoved(String userId) {
    }

    default void onCommentEvent(Comment3 event) {
    }

    default void onUserJoinedCommentTap() {
    }

    default void onCommentClicked(Comment3 comment) {
    }

    default void onWaveSent(String recipientId) {
    }

    // A comment the list handles for the screen (such as a request to join), a poll that timed out, a plain message.
    default void handleEvent(Comment3 comment) {
    }

    default void onTimeout() {
    }

    default void onMessage(String message) {
    }
}
