package app.ui;

import android.content.Context;

// Makes the player a video grid or canvas plays its items with.
public final class VideoPlayerFactory {
    public static PlaybackHandle create(Context context, VideoPlaybackListener listener, UserSession userSession, VideoCallbacks callbacks) {
        PlaybackHandle handle = new PlaybackHandle(context, userSession, callbacks);
        handle.setListener(listener);
        return handle;
    }
}
