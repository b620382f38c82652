/*
 * The constructor picks the list's fragment, adapter and row filter out of the mixed listeners
 * once. Each flush runs every Runnable listener, then walks the visible rows and hands each item
 * to the FeedCallbacks listeners whose item class accepts it. visibleKeys carries the previous
 * flush's listener-and-item pairs, so first sightings can be told from repeats.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Groups the impression listeners of one scrolling list and flushes them together: each visible row goes to the listeners of its item's class.
public final class ImpressionListenerGroup {
    public final List<Object> listeners;
    private final BaseFragment fragment;
    private final ModeListener adapter;
    private final ViewClassFilter filter;
    private Set<String> visibleKeys = new HashSet<>();

    public ImpressionListenerGroup(Object... listeners) {
        // The group keeps its own copy of the varargs.
        this.listeners = new ArrayList<>(Arrays.asList(listeners));
        // The list's screen, adapter and row filter are found once here, not on every scroll.
        BaseFragment fragment = null;
        ModeListener adapter = null;
        ViewClassFilter filter = null;
        for (Object listener : listeners) {
            // Only the first object of each kind is kept, and the else-if chain means an object
            // that is both a BaseFragment and a ModeListener fills only the fragment role.
            if (fragment == null && listener instanceof BaseFragment) {
                fragment = (BaseFragment) listener;
            } else if (adapter == null && listener instanceof ModeListener) {
                adapter = (ModeListener) listener;
            } else if (filter == null && listener instanceof ViewClassFilter) {
                filter = (ViewClassFilter) listener;
            }
        }
        this.fragment = fragment;
        this.adapter = adapter;
        this.filter = filter;
    }

    public final void flush() {
        for (Object listener : this.listeners) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
        ListView listView = this.fragment != null ? this.fragment.getListViewSafe() : null;
        // Without a list view or adapter the Runnables have still run, but no row is reported.
        if (listView == null || adapter == null) {
            return;
        }
        Set<String> nowVisible = new HashSet<>();
        int first = listView.getFirstVisiblePosition();
        for (int position = first; position <= listView.getLastVisiblePosition(); position++) {
            Object item = adapter.getItem(position);
            // Children are indexed from the first visible row, so with first at 10, position 12 is
            // child 2.
            View child = listView.getChildAt(position - first);
            if (item == null || child == null || filter != null && filter.matches(child)) {
                continue;
            }
            double fraction = ListViewUtils.visibleFraction(listView, child, null);
            for (int i = 0; i < this.listeners.size(); i++) {
                Object listener = this.listeners.get(i);
                if (!(listener instanceof FeedCallbacks) || !((FeedCallbacks) listener).getItemClass().isInstance(item)) {
                    continue;
                }
                FeedCallbacks callbacks = (FeedCallbacks) listener;
                // The key pairs the listener's index with the item's identity hash, so one item
                // shown to listeners 0 and 2 gives two keys, each tracked on its own.
                String key = i + ":" + System.identityHashCode(item);
                nowVisible.add(key);
                // onSaveState and onEndOfFeedSeen fire only when this pair was absent from the
                // last flush; onItemVisible fires on every flush.
                if (!this.visibleKeys.contains(key)) {
                    callbacks.onSaveState(item, position);
                    callbacks.onEndOfFeedSeen(item);
                }
                callbacks.onItemVisible(item, child, fraction);
            }
        }
        // Replacing the set means an item that scrolls away and comes back counts as new again.
        this.visibleKeys = nowVisible;
    }
}
