package app.ui;

// Something of a live broadcast ran out of time.
public class ExpiryEvent implements Event {
    public final String broadcastId;

    public ExpiryEvent(String broadcastId) {
        this.broadcastId = broadcastId;
    }
}
