package app.ui;

// The grid player's current item: its media and info, its index in the grid and the cell it plays in.
public final class GridPlaybackItem extends VideoPlaybackItem {
    public final MediaInfo info;
    public final int index;
    public VideoItemViewHolder holder;

    public GridPlaybackItem(MediaInfo info, Media media, int index) {
        super(media);
        this.info = info;
        this.index = index;
    }

    @Override
    public String getVideoUrl() {
        if (this.info != null && this.info.url != null && (this.media == null || !this.media.isLocal())) {
            return this.info.url;
        }
        return super.getVideoUrl();
    }
}
