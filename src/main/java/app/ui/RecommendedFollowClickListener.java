/*
 * Passes the item and its bound position to onUserFollowed, which does nothing unless the actions
 * implementation overrides it.
 */
package app.ui;

import android.view.View;

// The follow button of a suggested user row.
public final class RecommendedFollowClickListener implements View.OnClickListener {
    private final RecommendedUserActions actions;
    private final RecommendedUserItem item;
    private final int position;

    public RecommendedFollowClickListener(RecommendedUserActions actions, RecommendedUserItem item, int position) {
        this.actions = actions;
        this.item = item;
        // Position is fixed when the listener is made, not looked up at tap time.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.actions.onUserFollowed(this.item, this.position);
    }
}
