/*
 * Fans out AbsListView scroll callbacks: a list takes this as its one OnScrollListener, and each
 * event goes to every registered listener in the order they were added. add and remove only
 * delegate to addListener and removeListener, which gives subclasses such as ScrollListenerGroup
 * one place to filter what is added.
 */
package app.ui;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

// Hands a list's scroll events on to each of several scroll listeners.
public class ScrollListenerChain implements AbsListView.OnScrollListener {
    private final List<AbsListView.OnScrollListener> listeners = new ArrayList<>();

    public void addListener(AbsListView.OnScrollListener listener) {
        // A listener already present, by equals, is not added twice, so it gets each event once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void add(AbsListView.OnScrollListener listener) {
        addListener(listener);
    }

    public void removeListener(AbsListView.OnScrollListener listener) {
        this.listeners.remove(listener);
    }

    public void remove(AbsListView.OnScrollListener listener) {
        removeListener(listener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Looping over a copy lets a listener add or remove listeners while handling an event
        // without a ConcurrentModificationException; the change counts from the next event.
        for (AbsListView.OnScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }
}
