/*
 * Set on an AbsListView, it forwards both scroll callbacks unchanged to the adapter given at
 * construction, but only when that adapter itself implements OnScrollListener; other adapters
 * receive nothing.
 */
package app.ui;

import android.widget.AbsListView;
import android.widget.Adapter;

// Hands a list's scroll events on to its adapter when the adapter follows the scroll.
public final class AdapterScrollListener implements AbsListView.OnScrollListener {
    public final Adapter adapter;

    public AdapterScrollListener(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs on every callback, but the adapter field is final, so the answer never
        // changes after construction.
        if (adapter instanceof AbsListView.OnScrollListener) {
            ((AbsListView.OnScrollListener) adapter).onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (adapter instanceof AbsListView.OnScrollListener) {
            ((AbsListView.OnScrollListener) adapter).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
