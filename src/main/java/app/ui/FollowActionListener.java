package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

/** The viewer's own followers list and its follow requests row: a tap opens the requests, a list of the "pending" kind. */
public final class FollowActionListener {
    public final FollowingTabFragment fragment;
    public final FollowersAdapter adapter;

    public FollowActionListener(FollowingTabFragment fragment, FollowersAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void openFollowRequests() {
        Bundle arguments = new Bundle(this.fragment.getArguments());
        arguments.putString("FollowListFragment.EXTRA_LIST_TYPE", FollowingTabFragment.PENDING);
        new ModalLauncher(ModalActivity.class, "app.ui.FollowingTabFragment", arguments, this.fragment.getContext(),
                this.fragment.userSession.userId).launch(this.fragment.getContext());
    }
}
