package app.ui;

import android.view.View;

import java.util.HashMap;
import java.util.List;

// Logs the visit that opened a contextual feed once its screen is up: the carousel it came from and the explore rows seen before the tap.
public final class ContextualFeedListener implements LifecycleListener {
    public final BaseFragment fragment;
    public final List<String> seenItems;
    public final UserSession session;
    public final int mediaIndex;
    public final HashMap<String, String> extras;

    public ContextualFeedListener(BaseFragment fragment, List<String> seenItems, UserSession session, int mediaIndex, HashMap<String, String> extras) {
        this.fragment = fragment;
        this.seenItems = seenItems;
        this.session = session;
        this.mediaIndex = mediaIndex;
        this.extras = extras;
    }

    @Override
    public void onViewCreated(View view) {
        AnalyticsEvent event = AnalyticsEvent.obtain("visit_explore_contextual_feed_open", this.fragment).addInt("m_ix", this.mediaIndex).addList("seen_items", this.seenItems);
        for (String key : this.extras.keySet()) {
            event.addString(key, this.extras.get(key));
        }
        event.log();
    }
}
