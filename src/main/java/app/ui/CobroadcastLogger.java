package app.ui;

// The guest's log of a co-broadcast: when it ended, and the errors that ended it.
public final class CobroadcastLogger {
    public final String broadcastId;
    public long endTimestamp;

    public CobroadcastLogger(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void logError(String errorId, String errorType, String message, boolean fatal) {
        Logger.error("IgLiveWithGuest", this.broadcastId + " " + errorId + " " + errorType + (fatal ? " (fatal): " : ": ") + message);
    }
}
