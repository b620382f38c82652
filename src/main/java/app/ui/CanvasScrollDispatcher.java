/*
 * Each scroll callback is passed to every listener in the public, mutable list, and each pass
 * walks a fresh copy of that list.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Hands a canvas list's scroll events on to each listener added to it.
public final class CanvasScrollDispatcher extends ItemScrollListener {
    public final List<RecyclerView.OnScrollListener> listeners = new ArrayList<>();

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Iterating a copy lets a listener add or remove listeners during its own callback without
        // a ConcurrentModificationException on the live list.
        for (RecyclerView.OnScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerView.OnScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
