package app.ui;

import android.view.View;

import java.util.Map;

// The tooltips a feed may show, each at the row position it points from, for one account.
public final class FeedTooltipController implements LifecycleListener {
    public final UserSession session;
    public final Map<FeedPosition, TooltipConfig> configs;
    public boolean resumed;
    public final FeedPositionTooltips anchors = new FeedPositionTooltips();

    public FeedTooltipController(UserSession session, Map<FeedPosition, TooltipConfig> configs) {
        this.session = session;
        this.configs = configs;
    }

    // Told that the view a tip points from is on screen in the given feed.
    public void onItemVisible(Object feedKey, FeedPosition position, View anchor) {
        anchors.setAnchor(feedKey, position, anchor);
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
