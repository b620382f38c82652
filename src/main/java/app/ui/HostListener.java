package app.ui;

// Told of what happens in a live comment list: taps on entries, waves, removed viewers.
public interface HostListener {
    default void onViewerRemoved(String userId) {
    }

    default void onCommentEvent(LiveCommentEvent event) {
    }

    default void onUserJoinedCommentTap() {
    }

    default void onCommentClicked(LiveCommentEvent comment) {
    }

    default void onWaveSent(String recipientId) {
    }

    // A comment the list handles for the screen (such as a request to join), a poll that timed out, a plain message.
    default void handleEvent(LiveCommentEvent comment) {
    }

    default void onTimeout() {
    }

    default void onMessage(String message) {
    }
}
