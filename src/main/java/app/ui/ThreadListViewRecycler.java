package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** The thread list as a RecyclerView, for the recycler inbox experiment. */
public final class ThreadListViewRecycler extends ThreadListView {
    public final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;

    public ThreadListViewRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(this.layoutManager);
    }

    @Override
    public void setAdapter(InboxAdapterBase adapter) {
        this.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setBottomMargin(int margin) {
        ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            this.recyclerView.setLayoutParams(params);
        }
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
    public void setOnScrollListener(final ListenerRegistry scrollListeners) {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int first = ThreadListViewRecycler.this.layoutManager.findFirstVisibleItemPosition();
                int last = ThreadListViewRecycler.this.layoutManager.findLastVisibleItemPosition();
                scrollListeners.onScroll(null, first, last - first + 1, ThreadListViewRecycler.this.layoutManager.getItemCount());
            }
        });
    }

    @Override
    public int getChildCount() {
        return this.recyclerView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return this.recyclerView.getChildAt(index);
    }

    @Override
    public int getFirstVisiblePosition() {
        return this.layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return this.layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void attach(BaseFragment fragment) {
        this.recyclerView.smoothScrollToPosition(0);
    }
}
