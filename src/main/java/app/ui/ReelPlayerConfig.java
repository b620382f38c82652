/*
 * Bundles the nine values the story viewer's player is built with into one holder; every field is
 * final and set only by the constructor, so none can be reassigned after the config is made.
 */
package app.ui;

import android.content.Context;
import app.ReelPlaybackListener;
import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.reels.fragment.ReelViewerFragment;

// What the story viewer's video player is made with: its listeners, logging, realtime client and ids.
public final class ReelPlayerConfig {
    public final Context context;
    public final ReelPlaybackListener playbackListener;
    public final ReelSeekListener seekListener;
    public final ReelAnalyticsHelper analytics;
    public final RealtimeClientManager realtimeClient;
    public final ReelViewerListenerManager listenerManager;
    public final ReelViewerFragment fragment;
    public final String reelId;
    public final String sessionId;

    /**
     * Each argument is stored as given, with no null checks, so any field may be null and code
     * reading a field must allow for that.
     */
    public ReelPlayerConfig(Context context, ReelPlaybackListener playbackListener, ReelSeekListener seekListener, ReelAnalyticsHelper analytics,
                            RealtimeClientManager realtimeClient, ReelViewerListenerManager listenerManager, ReelViewerFragment fragment, String reelId, String sessionId) {
        this.context = context;
        this.playbackListener = playbackListener;
        this.seekListener = seekListener;
        this.analytics = analytics;
        this.realtimeClient = realtimeClient;
        this.listenerManager = listenerManager;
        this.fragment = fragment;
        this.reelId = reelId;
        this.sessionId = sessionId;
    }
}
