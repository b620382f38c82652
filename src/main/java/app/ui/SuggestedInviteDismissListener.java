package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

// The dismiss button of a suggested friend's card: takes the card out of the carousel and logs it.
public final class SuggestedInviteDismissListener implements View.OnClickListener {
    private final SuggestedInvitesAdapter adapter;
    private final SuggestedInviteViewHolder holder;
    private final FbFriend friend;

    public SuggestedInviteDismissListener(SuggestedInvitesAdapter adapter, SuggestedInviteViewHolder holder, FbFriend friend) {
        this.adapter = adapter;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        int position = this.adapter.suggestions.friends.indexOf(this.friend);
        if (position >= 0) {
            SuggestionController.logFriendEvent(this.adapter.controller, InviteLogEvent.DISMISS, position, this.friend);
            SuggestedInvitesAdapter.removeItem(this.adapter, position);
        }
    }
}
