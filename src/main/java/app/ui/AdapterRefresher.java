/*
 * Static helpers for both ListView-style and RecyclerView adapters. Each of the three names for
 * each adapter kind ends in refresh, which calls notifyDataSetChanged, so every row is rebound
 * rather than only a changed range.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

// Tells a list adapter that its data changed; the number names the call site for tracing.
public final class AdapterRefresher {
    private AdapterRefresher() {
    }

    /**
     * Java picks the overload at compile time from the adapter's declared type.
     */
    public static void refresh(BaseAdapter adapter, int callSite) {
        adapter.notifyDataSetChanged();
    }

    public static void refresh(RecyclerView.Adapter adapter, int callSite) {
        adapter.notifyDataSetChanged();
    }

    public static void notifyChanged(BaseAdapter adapter, int callSite) {
        refresh(adapter, callSite);
    }

    public static void notifyChanged(RecyclerView.Adapter adapter, int callSite) {
        refresh(adapter, callSite);
    }

    public static void notifyDataSetChanged(BaseAdapter adapter, int callSite) {
        refresh(adapter, callSite);
    }

    public static void notifyDataSetChanged(RecyclerView.Adapter adapter, int callSite) {
        refresh(adapter, callSite);
    }
}
