package app.ui;

// Whether a sticker's "tap for more" tooltip may still show: until it has been seen the allowed number of times.
public class TooltipTapListener {
    private static final int MAX_IMPRESSIONS = 3;
    public final OverlayDrawable drawable;
    public final UserSession session;

    public TooltipTapListener(OverlayDrawable drawable, UserSession session) {
        this.drawable = drawable;
        this.session = session;
    }

    public final Boolean get() {
        return UserPrefs.getInstance().preferences.getInt("region_tracking_nux_impressions", 0) < MAX_IMPRESSIONS;
    }
}
