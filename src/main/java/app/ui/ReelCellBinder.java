package app.ui;

// Binds a channel's video item into a grid video cell: its title over the video and the cell's marks.
public final class ReelCellBinder {
    // A cell of a sectioned grid (the section's id names it), square.
    public static void bind(UserSession session, VideoItemViewHolder holder, ReelChannel channel, boolean allowAutoPlay, boolean disablePlayback,
                            ReelListener listener, VideoGridHost gridHost, int position, int column, String sectionId, boolean showSpacing,
                            boolean playing, FeedItemHolderFactory viewPool, AnalyticsModule analyticsModule) {
        bindCell(session, holder, channel, allowAutoPlay, disablePlayback, listener, gridHost, position, column, 1.0f, showSpacing, playing, viewPool, analyticsModule);
    }

    public static void bindCell(UserSession session, VideoItemViewHolder holder, ReelChannel channel, boolean allowAutoPlay, boolean disablePlayback,
                                ReelListener listener, VideoGridHost gridHost, int position, int column, float aspectRatio, boolean showSpacing,
                                boolean playing, FeedItemHolderFactory viewPool, AnalyticsModule analyticsModule) {
        VideoItemInfo info = new VideoItemInfo();
        info.subheader = channel.title;
        info.showBlinkingImage = channel.media.isVideo();
        info.showOverlay = channel.media.isVideo();
        VideoItemViews.bindVideoItem(session, channel.media, info, allowAutoPlay, holder, position, column, aspectRatio, showSpacing, playing,
                viewPool, gridHost, analyticsModule, disablePlayback);
    }
}
