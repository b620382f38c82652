package app.ui;

// The canvas video now playing: its block, its cover views, and whether the cover or the video shows.
public final class CanvasVideoViewHolder extends VideoPlaybackItem {
    public final CanvasVideoItem videoItem;
    public final CanvasMediaHeaderHolder mediaHolder;
    public boolean coverVisible = true;
    public boolean videoShowing;

    public CanvasVideoViewHolder(CanvasVideoItem videoItem, CanvasMediaHeaderHolder mediaHolder) {
        super(null);
        this.videoItem = videoItem;
        this.mediaHolder = mediaHolder;
    }

    @Override
    public String getVideoUrl() {
        return this.videoItem.video.getUrl();
    }
}
