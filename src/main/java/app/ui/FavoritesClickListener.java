package app.ui;

import android.view.View;

// The close friends badge on a dashboard page: the close friends list opens.
public final class FavoritesClickListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final ReelItem item;

    public FavoritesClickListener(ReelViewerAdapter adapter, ReelItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new CloseFriendsSettings(this.adapter.parentFragment.getActivity(), this.adapter.userSession).open(CloseFriendsSource.SELF_REEL);
    }
}
