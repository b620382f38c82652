package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

// The invite button of a suggested friend's card: marks the friend invited and logs the invite.
public final class SuggestedInviteButtonListener implements View.OnClickListener {
    private final SuggestedInvitesAdapter adapter;
    private final SuggestedInviteViewHolder holder;
    private final FbFriend friend;

    public SuggestedInviteButtonListener(SuggestedInvitesAdapter adapter, SuggestedInviteViewHolder holder, FbFriend friend) {
        this.adapter = adapter;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        this.friend.invited = true;
        SuggestionController.logFriendEvent(this.adapter.controller, InviteLogEvent.INVITE, this.holder.getAdapterPosition(), this.friend);
    }
}
