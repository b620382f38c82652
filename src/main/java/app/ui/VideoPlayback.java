package app.ui;

import java.lang.ref.WeakReference;

// The playback of a feed item's video: the source it plays, the view it plays in, and its status.
public final class VideoPlayback {
    public PlaybackStatus status = PlaybackStatus.STOPPED;
    public WeakReference playerViewRef;
    public VideoSource source;

    public final void bind(VideoSource source) {
        if (this.source != source) {
            this.source = source;
            this.status = source != null ? PlaybackStatus.PREPARING : PlaybackStatus.STOPPED;
        }
    }
}
