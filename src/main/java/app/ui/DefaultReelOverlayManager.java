package app.ui;

// The story viewer session's overlay manager, with its session, the viewer's pages, how many overlays it keeps and the experiment's option.
public final class DefaultReelOverlayManager implements ReelOverlayManager {
    public final UserSession userSession;
    public final ReelPagerAdapter adapter;
    public final int limit;
    public final boolean optionEnabled;

    public DefaultReelOverlayManager(UserSession userSession, ReelPagerAdapter adapter, Integer limit, Boolean optionEnabled) {
        this.userSession = userSession;
        this.adapter = adapter;
        this.limit = limit;
        this.optionEnabled = optionEnabled;
    }
}
