/*
 * Each start call checks the broadcast cache for a live reel by the media's author. It calls the
 * start or stop callback only when that live state flips. stop clears the running flag and changes
 * nothing else.
 */
package app.ui;

// Follows whether a post's author is live while its comment thread is shown, and tells the thread when that starts or stops.
public final class LiveStatusController {
    private final boolean previewEnabled;
    private final LiveStatusStartCallback startCallback;
    private final LiveStatusStopCallback stopCallback;
    private boolean running;
    private boolean live;

    public LiveStatusController(boolean previewEnabled, LiveStatusStartCallback startCallback, LiveStatusStopCallback stopCallback) {
        this.previewEnabled = previewEnabled;
        this.startCallback = startCallback;
        this.stopCallback = stopCallback;
    }

    public final void start(Media media, UserSession session) {
        this.running = true;
        // A null media or a null author counts as not live, so a remembered live state then
        // triggers the stop callback.
        ReelModel reel = media != null && media.getUser() != null ? BroadcastCache.getInstance(session).getReel(media.getUser().getId()) : null;
        boolean nowLive = reel != null && reel.isLive();
        if (nowLive && !this.live) {
            this.live = true;
            this.startCallback.onLiveStarted();
        } else if (!nowLive && this.live) {
            this.live = false;
            this.stopCallback.onLiveStopped();
        }
    }

    public final void stop() {
        this.running = false;
    }
}
