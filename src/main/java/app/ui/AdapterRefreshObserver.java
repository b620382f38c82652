/*
 * Subclasses override only onRefresh to react to any adapter change. The positions and counts the
 * callbacks receive are dropped, so a subclass cannot tell which rows changed.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

// Follows a list adapter: every kind of change comes to one onRefresh.
public abstract class AdapterRefreshObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Does nothing by default, so a subclass that does not override it ignores every change.
     */
    public void onRefresh() {
    }

    @Override
    public void onChanged() {
        onRefresh();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onRefresh();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onRefresh();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onRefresh();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onRefresh();
    }
}
