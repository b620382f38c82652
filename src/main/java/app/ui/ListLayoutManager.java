/*
 * A LayoutManagerBase whose RecyclerView prefetch hooks run only while its itemPrefetchEnabled
 * flag is set. Both constructors pass straight to the base. The two overrides gate the prefetch
 * done while scrolling and the initial prefetch RecyclerView asks of a nested list.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** A linear layout manager for the app's lists, with item prefetch as a field. */
public class ListLayoutManager extends LayoutManagerBase {

    public ListLayoutManager(Context context) {
        super(context);
    }

    public ListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry registry) {
        // With the flag off, no positions reach the registry, so RecyclerView has nothing to
        // prefetch for this scroll of dx, dy.
        if (this.itemPrefetchEnabled) {
            super.collectAdjacentPrefetchPositions(dx, dy, state, registry);
        }
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount, LayoutPrefetchRegistry registry) {
        if (this.itemPrefetchEnabled) {
            super.collectInitialPrefetchPositions(adapterItemCount, registry);
        }
    }
}
