/*
 * Hands a tap on one friend's row to the list's view model, with the friend and row position fixed
 * when the listener was made.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

// A tap on a linked-network friend's row.
public final class InviteClickListener implements View.OnClickListener {
    public final InviteViewModel viewModel;
    public final FbFriend friend;
    public final int position;

    public InviteClickListener(InviteViewModel viewModel, FbFriend friend, Integer position) {
        this.viewModel = viewModel;
        this.friend = friend;
        // The Integer is unboxed here, so a null position throws at construction rather than at
        // the tap.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.viewModel.onFriendClicked(this.friend, this.position);
    }
}
