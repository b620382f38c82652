package app.ui;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

// Hands a list's scroll events on to every listener added to it, in the order they were added.
public final class ScrollListenerGroup implements AbsListView.OnScrollListener {
    private final List<AbsListView.OnScrollListener> listeners = new ArrayList<>();

    public void add(AbsListView.OnScrollListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(AbsListView.OnScrollListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }
}
