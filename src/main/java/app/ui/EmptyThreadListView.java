/*
 * Stands in as a thread list with no view behind it. Every setter does nothing, and every query
 * reports an empty, unready list. This lets callers make the same calls before the screen has made
 * its real list.
 */
package app.ui;

import android.view.View;

/** The thread list before the screen made its view: it shows nothing and holds no rows. */
public final class EmptyThreadListView extends ThreadListView {
    /**
     * The adapter is not kept, so nothing set here carries over to a later real list.
     */
    @Override
    public void setAdapter(InboxAdapterBase adapter) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setBottomMargin(int margin) {
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public void setOnRefreshListener(InboxPullToRefreshListener listener) {
    }

    @Override
    public void setOnScrollListener(ListenerRegistry scrollListeners) {
    }

    /**
     * Zero children, together with getChildAt returning null, means a loop over the children runs
     * zero times.
     */
    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public View getChildAt(int index) {
        return null;
    }

    @Override
    public int getFirstVisiblePosition() {
        return 0;
    }

    /**
     * A last position of -1 below a first position of 0 makes a first-to-last loop run zero times.
     */
    @Override
    public int getLastVisiblePosition() {
        return -1;
    }

    @Override
    public void attach(BaseFragment fragment) {
    }

    /**
     * Reports false, so callers that check readiness treat the list as not usable.
     */
    @Override
    public boolean isReady() {
        return false;
    }
}
