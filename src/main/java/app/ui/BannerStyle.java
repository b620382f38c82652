package app.ui;

// Which screen a banner is styled for.
public enum BannerStyle {
    EXPLORE,
    USER_DETAIL_FEED
}
