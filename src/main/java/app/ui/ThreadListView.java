package app.ui;

import android.view.View;

/** The inbox's thread list, whichever list widget shows it. */
public abstract class ThreadListView {
    public abstract void setAdapter(InboxAdapterBase adapter);

    public abstract void setLoading(boolean loading);

    public abstract void setBottomMargin(int margin);

    public abstract void setRefreshEnabled(boolean enabled);

    public abstract void setLoadMoreEnabled(boolean enabled);

    public abstract void setOnRefreshListener(InboxPullToRefreshListener listener);

    public abstract void setOnScrollListener(ListenerRegistry scrollListeners);

    public abstract int getChildCount();

    public abstract View getChildAt(int index);

    public abstract int getFirstVisiblePosition();

    public abstract int getLastVisiblePosition();

    /** A tap on the shown tab again: the list goes back to its top. */
    public abstract void attach(BaseFragment fragment);

    /** Whether a list widget shows the threads (the placeholder before the list is inflated doesn't). */
    public boolean isReady() {
        return true;
    }
}
