/*
 * Keeps the invite list's selection in step with one friend row's checkbox. Ticking adds the
 * friend's id, and the first tick into an empty selection shows the button labelled invite and
 * bound to a new batch listener. Unticking removes the id and hides the button once nothing is
 * selected.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

import info.greensoft.igplus.R;

public final class FriendCheckListener implements View.OnClickListener {
    public final FriendRowHolder holder;
    public final InviteListFragment inviteState;
    public final FbFriend friend;

    public FriendCheckListener(FriendRowHolder friendRowHolder, InviteListFragment InviteState, FbFriend fbFriend) {
        this.holder = friendRowHolder;
        this.inviteState = InviteState;
        this.friend = fbFriend;
    }

    @Override
    public final void onClick(View view) {
        int trace = PerfTracer.startClickTrace(this, -543026065);
        // The checkbox has already toggled when the click listener runs, so this reads the new
        // state.
        if (this.holder.checkBox.isChecked()) {
            InviteListFragment inviteListFragment = this.inviteState;
            FbFriend fbFriend = this.friend;
            String id = fbFriend.getId();
            // Checked before the id is added, so the button is reset only on the change from none
            // to one selected, replacing any done label and listener left by an earlier batch.
            if (inviteListFragment.selectedIds.isEmpty()) {
                inviteListFragment.inviteButton.setVisibility(View.VISIBLE);
                inviteListFragment.inviteButton.setText(R.string.invite_button_invite);
                inviteListFragment.inviteButton.setOnClickListener(new BatchInviteListener(inviteListFragment));
            }
            inviteListFragment.selectedIds.add(id);
        } else {
            InviteListFragment inviteListFragment = this.inviteState;
            FbFriend fbFriend = this.friend;
            inviteListFragment.selectedIds.remove(fbFriend.getId());
            if (inviteListFragment.selectedIds.isEmpty()) {
                inviteListFragment.inviteButton.setVisibility(View.GONE);
            }
        }
        PerfTracer.endClickTrace(this, 2011596364, trace);
    }
}
