package app.ui;

/** The play button over a video message: it opens the video full screen. */
public final class MediaMessageCallback implements VideoPlaybackDelegate {
    private final MediaMessageViewHolder holder;
    private final MessageItem item;

    public MediaMessageCallback(MediaMessageViewHolder holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onPlayClicked() {
        this.holder.threadHost.openMediaViewer(this.item.message, this.holder.mediaImage);
    }
}
