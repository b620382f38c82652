package app.ui;

// A wave the host of a live broadcast sent to a viewer.
public final class LiveWaveEvent implements Event {
    public final String broadcastId;
    public final User user;

    public LiveWaveEvent(String broadcastId, User user) {
        this.broadcastId = broadcastId;
        this.user = user;
    }
}
