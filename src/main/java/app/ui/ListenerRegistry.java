/*
 * Spreads one AbsListView's scroll callbacks over a list of listeners, called in the order they
 * were added. Listeners are held as Object, so add accepts any value. Only values that implement
 * OnScrollListener receive calls; any others stay in the list without being called.
 */
package app.ui;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

// One list scroll listener that hands each scroll to every listener added to it.
public class ListenerRegistry implements AbsListView.OnScrollListener {
    private final List<Object> listeners = new ArrayList<>();

    public final void add(Object listener) {
        // Null is ignored, and so are duplicates (compared with equals), so a listener added twice
        // is still called once per scroll.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void addListener(Object listener) {
        add(listener);
    }

    public final void remove(Object listener) {
        // Removing a listener that was never added does nothing.
        this.listeners.remove(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Looping over a copy lets a listener add or remove listeners inside its callback without
        // a ConcurrentModificationException. Such changes apply from the next callback.
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof AbsListView.OnScrollListener) {
                ((AbsListView.OnScrollListener) listener).onScrollStateChanged(view, scrollState);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof AbsListView.OnScrollListener) {
                ((AbsListView.OnScrollListener) listener).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
