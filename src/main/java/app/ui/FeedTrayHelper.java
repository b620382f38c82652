package app.ui;

import android.widget.AbsListView;

// The tray of new posts that can slide over the home feed: it hides when the feed scrolls, is hidden, or the app leaves the foreground.
public final class FeedTrayHelper implements AbsListView.OnScrollListener {
    public final BaseFragment fragment;
    public final UserSession session;
    public final Object refreshCoordinator;
    private boolean showing;

    public FeedTrayHelper(BaseFragment fragment, UserSession session, Object refreshCoordinator) {
        this.fragment = fragment;
        this.session = session;
        this.refreshCoordinator = refreshCoordinator;
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        showing = false;
    }

    public void onBackgrounded() {
        hide();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            hide();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
