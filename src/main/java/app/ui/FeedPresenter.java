/*
 * Handles the suggested-user rows of the activity feed. A bound suggestion's id is added to the
 * session's action logger unless the presenter is paused. A dismissal removes the matching row
 * from the screen's adapter and redraws it, and a tap opens the user's profile from the fragment's
 * module.
 */
package app.ui;

import android.app.Activity;

// The activity feed's suggested users: records the ones shown, opens a tapped one's profile, and takes a dismissed one out of the list.
public final class FeedPresenter implements RecommendedUserActions {
    private final ActivityFeedFragment fragment;
    private final UserSession userSession;
    private final FeedHost feedHost;
    private final Activity activity;
    /**
     * While true, bound users are not recorded; pause and resume set and clear it.
     */
    private boolean paused;

    public FeedPresenter(ActivityFeedFragment fragment, UserSession userSession, FeedHost feedHost, Activity activity) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.feedHost = feedHost;
        this.activity = activity;
    }

    @Override
    public void onUserBound(RecommendedUserItem item, int position) {
        // Suggestions with a null id are not recorded.
        if (!this.paused && item.getId() != null) {
            ActionLogger.getInstance(this.userSession).seenUserIds.add(item.getId());
        }
    }

    @Override
    public void onDismissUser(Object user, int position) {
        // Only the first row that is the user itself, or a suggestion wrapping that user, is
        // removed, and the loop stops there so the index shift does no harm. If nothing matches,
        // the list is unchanged but is still refreshed.
        NewsfeedAdapter adapter = this.fragment.adapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            Object row = adapter.items.get(i);
            if (row == user || (row instanceof RecommendedUserItem && ((RecommendedUserItem) row).user == user)) {
                adapter.items.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    // A tap on a suggested user opens the profile.
    @Override
    public void onUserClicked(RecommendedUserItem item, int position) {
        PermissionChecker.openProfile(this.activity, this.userSession, item.user, this.fragment.getModuleName(), null);
    }

    @Override
    public void pause() {
        this.paused = true;
    }

    @Override
    public void resume() {
        this.paused = false;
    }
}
