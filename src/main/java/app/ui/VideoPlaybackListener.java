/*
 * The player-facing callbacks forward by default to the controller-named ones, which default to
 * doing nothing. An implementer therefore overrides just the named events it cares about.
 * onVisibilityChanged, onSeekComplete, onProgress and onPaused forward nowhere.
 */
package app.ui;

import java.util.List;

// Told what a video player does with its item: prepared, started, paused, ended, released, failed, and its buffering and progress.
// The canvas video's controller takes these under its own names (onVideoStarted, onVideoStopped, ...), to which they lead.
public interface VideoPlaybackListener {
    /**
     * A local file error and a media error both end up in the same onVideoError, with the item
     * dropped.
     */
    default void onLocalFileError(VideoPlaybackItem item) {
        onVideoError();
    }

    /**
     * restoreThumbnail arrives as showCover.
     */
    default void onItemReleased(boolean restoreThumbnail) {
        onVideoStopped(restoreThumbnail);
    }

    /**
     * The index is dropped; only the item reaches onVideoReady.
     */
    default void onPrepared(VideoPlaybackItem item, int index) {
        onVideoReady(item);
    }

    default void onVisibilityChanged(boolean visible) {
    }

    /**
     * This path only ever passes true. Nothing in this interface calls onBufferingChanged(false).
     */
    default void onBuffering() {
        onBufferingChanged(true);
    }

    default void onStalled() {
        onPlaybackStalled();
    }

    default void onSeekComplete() {
    }

    default void onProgress(int progressMs, int durationMs, boolean finished) {
    }

    default void onMediaStarted(VideoPlaybackItem item) {
        onVideoStarted(item);
    }

    default void onMediaEnded(VideoPlaybackItem item) {
        onVideoEnded(item);
    }

    default void onMediaError(VideoPlaybackItem item) {
        onVideoError();
    }

    default void onTracksChanged(List tracks) {
        onSubtitlesChanged(tracks);
    }

    default void onPaused() {
    }

    default void onMediaChanged(VideoPlaybackItem item) {
        onVideoLoading(item);
    }

    default void onPlaybackStalled() {
    }

    /**
     * No player-facing callback here forwards to this one.
     */
    default void onPlaybackResumed() {
    }

    default void onVideoStarted(VideoPlaybackItem item) {
    }

    default void onVideoStopped(boolean showCover) {
    }

    default void onVideoPaused(VideoPlaybackItem item, int position) {
    }

    default void onVideoHidden(VideoPlaybackItem item) {
    }

    default void onBufferingChanged(boolean buffering) {
    }

    default void onVideoEnded(VideoPlaybackItem item) {
    }

    default void onVideoLoading(VideoPlaybackItem item) {
    }

    default void onVideoReady(VideoPlaybackItem item) {
    }

    default void onVideoError() {
    }

    default void onVideoReleased() {
    }

    default void onVideoSizeChanged(int width, int height, boolean rotated) {
    }

    default void onSubtitlesChanged(List subtitles) {
    }
}
