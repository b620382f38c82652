package app.ui;

// What a video feed's playback controller reports to: the feed callbacks, the host screen and the session id.
public final class VideoCallbacks {
    public final Object feedCallbacks;
    public final Object host;
    public final String sessionId;

    public VideoCallbacks(Object feedCallbacks, Object host, String sessionId) {
        this.feedCallbacks = feedCallbacks;
        this.host = host;
        this.sessionId = sessionId;
    }
}
