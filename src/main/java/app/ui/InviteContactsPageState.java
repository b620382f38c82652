package app.ui;

import android.widget.AbsListView;

// The invite contacts list's paging: scrolling near the end asks for the next page while more exist.
public final class InviteContactsPageState extends ImportPageState implements AbsListView.OnScrollListener {
    private final InviteContactsFragment fragment;

    public InviteContactsPageState(InviteContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadNextPage() {
        InviteContactsFragment.requestInvites(this.fragment);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 5) {
            loadNextPageIfReady();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
