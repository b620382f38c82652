/*
 * Specializes the feed lifecycle listener for the activity feed fragment. It answers megaphone and
 * upsell events by changing the fragment's adapter and, on a dismissal, the feed controller's
 * snapshot.
 */
package app.ui;

import android.app.Activity;

// The activity feed's impressions and megaphones: a dismissed megaphone leaves the top of the feed.
public final class NewsfeedActionHandler extends FeedLifecycleListener {
    private final ActivityFeedFragment feedFragment;
    public final Activity activity;
    public final FeedHost feedHost;

    public NewsfeedActionHandler(ActivityFeedFragment fragment, Activity activity, FeedHost feedHost, UserSession userSession) {
        super(fragment, null, null, fragment, userSession);
        this.feedFragment = fragment;
        this.activity = activity;
        this.feedHost = feedHost;
    }

    @Override
    public void onMegaphoneButtonClicked(FeedItem megaphone, MegaphoneButton button) {
        // A null megaphone removes the loading row; a click on a real megaphone changes nothing
        // here.
        if (megaphone == null) {
            this.feedFragment.adapter.removeLoadingItem();
        }
    }

    @Override
    public void onMegaphoneDismissed(FeedItem megaphone) {
        // Null again means the loading row. A real megaphone clears the controller's snapshot
        // before its header leaves the adapter's top.
        if (megaphone == null) {
            this.feedFragment.adapter.removeLoadingItem();
        } else {
            this.feedFragment.feedController.snapshot = null;
            this.feedFragment.adapter.removeTopHeader();
        }
    }

    /**
     * Dismissing the upsell removes the top header whatever the snapshot holds.
     */
    @Override
    public void onFbUpsellDismissed(FeedSnapshot snapshot) {
        this.feedFragment.adapter.removeTopHeader();
    }
}
