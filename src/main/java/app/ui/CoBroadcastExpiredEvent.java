package app.ui;

// An invitation to go live with a host expired.
public final class CoBroadcastExpiredEvent extends ExpiryEvent {
    public CoBroadcastExpiredEvent(String broadcastId) {
        super(broadcastId);
    }
}
