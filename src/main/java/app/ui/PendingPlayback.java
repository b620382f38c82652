/*
 * When run, builds a GridPlaybackItem for one cell and stores it and its index on the controller.
 * It then points the player at the cell's video layout, loads the item and plays it.
 */
package app.ui;

// Starts one grid cell's video once the player is free: the item becomes the controller's state and plays in the cell.
public final class PendingPlayback implements Runnable {
    public final VideoPlaybackController controller;
    public final MediaInfo mediaInfo;
    public final Media media;
    public final int index;
    public final VideoItemViewHolder holder;
    public final PlaybackSource source;

    public PendingPlayback(VideoPlaybackController controller, MediaInfo mediaInfo, Media media, int index, VideoItemViewHolder holder, PlaybackSource source) {
        this.controller = controller;
        this.mediaInfo = mediaInfo;
        this.media = media;
        this.index = index;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void run() {
        GridPlaybackItem state = new GridPlaybackItem(this.mediaInfo, this.media, this.index);
        state.holder = this.holder;
        // The state and index are saved before playback starts, so the controller already holds
        // the current cell while the player loads it.
        this.controller.playbackState = state;
        this.controller.currentIndex = this.index;
        this.controller.player.setDisplay(this.holder.videoLayout);
        this.controller.player.setItem(state);
        // With no source the reason is AUTOPLAY's, so a run without a source counts as autoplay.
        this.controller.player.playWithReason(this.source != null ? this.source.reason : PlaybackSource.AUTOPLAY.reason);
    }
}
