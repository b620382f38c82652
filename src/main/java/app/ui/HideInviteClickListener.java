package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

// A friend row's hide button (the text or the X): the friend leaves the invite list.
public final class HideInviteClickListener implements View.OnClickListener {
    public final InviteListFragment fragment;
    public final FbFriend friend;

    public HideInviteClickListener(InviteListFragment fragment, FbFriend friend) {
        this.fragment = fragment;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideFriend(this.friend);
    }
}
