package app.ui;

import java.util.List;

// Told what a video player does with its item: prepared, started, paused, ended, released, failed, and its buffering and progress.
public interface VideoPlaybackListener {
    void onLocalFileError(VideoPlaybackItem item);

    void onItemReleased(boolean restoreThumbnail);

    void onPrepared(VideoPlaybackItem item, int index);

    void onVisibilityChanged(boolean visible);

    void onBuffering();

    void onStalled();

    void onSeekComplete();

    void onProgress(int progressMs, int durationMs, boolean finished);

    void onMediaStarted(VideoPlaybackItem item);

    void onMediaEnded(VideoPlaybackItem item);

    void onMediaError(VideoPlaybackItem item);

    void onTracksChanged(List tracks);

    void onPaused();

    void onMediaChanged(VideoPlaybackItem item);
}
