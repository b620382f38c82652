package app.ui;

// A typing indicator of a live broadcast.
public final class LiveTypingEvent implements Event {
    public final String broadcastId;

    public LiveTypingEvent(String broadcastId) {
        this.broadcastId = broadcastId;
    }
}
