package app.ui;

// The texts and marks of a featured explore video cell, as VideoItemViews binds them.
public final class VideoItemViewModel extends VideoItemInfo {
    public final String username;
    public final boolean showCaption;

    public VideoItemViewModel(VideoItemOptionsBuilder builder) {
        this.header = builder.headerText;
        this.subheader = builder.subheaderText;
        this.showOverlay = !builder.hideOverlay;
        this.badgeIcon = builder.iconRes;
        this.badgeColor = builder.iconColor;
        this.username = builder.username;
        this.showCaption = builder.showCaption;
    }
}
