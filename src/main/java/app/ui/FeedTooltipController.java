package app.ui;

import java.util.Map;

// The tooltips a feed may show, each at the row position it points from, for one account.
public final class FeedTooltipController implements LifecycleListener {
    public final UserSession session;
    public final Map<FeedPosition, TooltipConfig> configs;
    public boolean resumed;

    public FeedTooltipController(UserSession session, Map<FeedPosition, TooltipConfig> configs) {
        this.session = session;
        this.configs = configs;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }
}
