/*
 * Decides on each scroll callback whether to reload the place feed, keeping the last reload time
 * in shared preferences so the interval holds across screens and restarts.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.AbsListView;

// Loads the place again when the list is scrolled back to its top after the refresh interval has passed since the last load.
public final class LocationRefreshListener implements AbsListView.OnScrollListener {
    private static final String LAST_REFRESH_KEY = "location_feed_last_refresh";

    public final Activity activity;
    public final UserSession userSession;
    public final LocationFeedFragment fragment;
    public final SharedPreferences prefs;
    public final long refreshInterval;
    public final int refreshThreshold;

    public LocationRefreshListener(Activity activity, UserSession userSession, LocationFeedFragment fragment, SharedPreferences prefs, long refreshInterval, int refreshThreshold) {
        this.activity = activity;
        this.userSession = userSession;
        this.fragment = fragment;
        this.prefs = prefs;
        this.refreshInterval = refreshInterval;
        this.refreshThreshold = refreshThreshold;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only near the top: with a threshold of 2, first visible rows 0 to 2 count, and an
        // empty list never triggers.
        if (firstVisibleItem > this.refreshThreshold || totalItemCount == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // With no stored time the default is now, so the difference is 0 and nothing reloads
        // unless the interval is 0; the else branch then stores now.
        long last = this.prefs.getLong(LAST_REFRESH_KEY, now);
        // Example: interval 60000, last 100000, now 170000 gives 70000, so now is stored before
        // the reload and later scrolls wait a full interval again.
        if (now - last >= this.refreshInterval) {
            this.prefs.edit().putLong(LAST_REFRESH_KEY, now).apply();
            LocationFeedFragment.loadData(this.fragment);
        } else if (!this.prefs.contains(LAST_REFRESH_KEY)) {
            this.prefs.edit().putLong(LAST_REFRESH_KEY, now).apply();
        }
    }
}
