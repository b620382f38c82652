/*
 * A tap finds the friend in the adapter's current list, logs a DISMISS event at that index,
 * removes the card, and then runs the adapter's empty callback.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

// The X of a suggested friend's card: the card leaves the carousel and the dismissal is logged.
public final class SuggestedInviteDismissListener implements View.OnClickListener {
    public final SuggestedInvitesAdapter adapter;
    public final SuggestedInviteViewHolder holder;
    public final FbFriend friend;

    public SuggestedInviteDismissListener(SuggestedInvitesAdapter adapter, SuggestedInviteViewHolder holder, FbFriend friend) {
        this.adapter = adapter;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        // The index is looked up at tap time, since earlier removals shift the cards. A friend no
        // longer in the list, e.g. after a second tap, returns early, so nothing is logged or
        // removed twice.
        int position = this.adapter.suggestions.friends.indexOf(this.friend);
        if (position < 0) {
            return;
        }
        SuggestionController.logFriendEvent(this.adapter.controller, InviteLogEvent.DISMISS, position, this.friend);
        SuggestedInvitesAdapter.removeItem(this.adapter, position);
        this.adapter.emptyCallback.run();
    }
}
