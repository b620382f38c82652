package app.ui;

import com.dalnera.video.live.ui.streaming.IgLiveWithInviteFragment;

// A tap on a person of the live invite list picks them as the one guest to invite, or drops the pick.
public final class RecipientCallbacks {
    public final InviteListAdapter adapter;
    public final IgLiveWithInviteFragment fragment;

    public RecipientCallbacks(InviteListAdapter adapter, IgLiveWithInviteFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    public final void onRecipientTapped(User user, RecipientItem item) {
        if (!item.isEnabled()) {
            return;
        }
        boolean picked = this.adapter.selected.contains(user);
        this.adapter.selected.clear();
        if (!picked) {
            this.adapter.selected.add(user);
        }
        this.fragment.refreshList();
    }
}
