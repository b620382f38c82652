package app.ui;

import android.app.Activity;

import java.util.Set;

// The activity tab's story presenter: a story's taps route by its type, and the stories seen while the tab is in front are kept
// (cleared as the tab is left).
public final class StoryImpressionTracker extends NewsFeedStoryPresenter {
    public final Set seenItems = this.impressedStoryIds;

    public StoryImpressionTracker(BaseFragment fragment, Activity activity, UserSession session) {
        super(fragment, activity, session, null, fragment, fragment);
        this.hostView = fragment;
    }

    @Override
    public FeedMode getFeedMode() {
        return FeedMode.MODE_YOU;
    }
}
