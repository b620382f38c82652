package app.ui;

// The viewer's request to join the live they watch: pending until the host answers, or the request fails.
public final class JoinRequest {
    public final String broadcastId;
    public boolean pending = true;

    public JoinRequest(String broadcastId) {
        this.broadcastId = broadcastId;
    }
}
