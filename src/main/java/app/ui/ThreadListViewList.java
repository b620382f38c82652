package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.dalnera.ui.widget.refresh.RefreshableListView;

/** The thread list as a pull-to-refresh ListView. */
public final class ThreadListViewList extends ThreadListView {
    public final RefreshableListView listView;
    private InboxPullToRefreshListener refreshListener;
    private boolean refreshEnabled = true;

    public ThreadListViewList(RefreshableListView listView) {
        this.listView = listView;
    }

    @Override
    public void setAdapter(InboxAdapterBase adapter) {
        this.listView.setAdapter((ListAdapter) adapter);
    }

    @Override
    public void setLoading(boolean loading) {
        this.listView.setIsLoading(loading);
    }

    @Override
    public void setBottomMargin(int margin) {
        ViewGroup.LayoutParams params = this.listView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            this.listView.setLayoutParams(params);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        this.listView.autoRefreshEnabled = enabled;
        if (enabled && this.refreshListener != null) {
            this.listView.setupAndEnableRefresh(this.refreshListener);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        this.listView.trackScrolling = enabled;
    }

    @Override
    public void setOnRefreshListener(InboxPullToRefreshListener listener) {
        this.refreshListener = listener;
        if (this.refreshEnabled) {
            this.listView.setupAndEnableRefresh(listener);
        }
    }

    @Override
    public void setOnScrollListener(ListenerRegistry scrollListeners) {
        this.listView.setOnScrollListener(scrollListeners);
    }

    @Override
    public int getChildCount() {
        return this.listView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return this.listView.getChildAt(index);
    }

    @Override
    public int getFirstVisiblePosition() {
        return this.listView.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return this.listView.getLastVisiblePosition();
    }

    @Override
    public void attach(BaseFragment fragment) {
        this.listView.smoothScrollToPosition(0);
    }
}
