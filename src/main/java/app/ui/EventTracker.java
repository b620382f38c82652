/*
 * Calls notifyDataSetChanged when the target is a BaseAdapter or a RecyclerView.Adapter and does
 * nothing for any other object, null included. The change id is not read, and notifyChanged, track
 * and logEvent behave exactly like notifyDataSetChanged.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

/** Tells an adapter, or the holder of one, that its data changed; the id names the change. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void notifyDataSetChanged(Object target, int changeId) {
        if (target instanceof BaseAdapter) {
            ((BaseAdapter) target).notifyDataSetChanged();
        } else if (target instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) target).notifyDataSetChanged();
        }
    }

    public static void notifyChanged(Object target, int changeId) {
        notifyDataSetChanged(target, changeId);
    }

    public static void track(Object target, int changeId) {
        notifyDataSetChanged(target, changeId);
    }

    public static void logEvent(Object target, int changeId) {
        notifyDataSetChanged(target, changeId);
    }
}
