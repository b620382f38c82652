package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// A linear layout manager whose scrolling, reversal and prefetch are switched by plain fields.
public class LayoutManagerBase extends LinearLayoutManager {
    public boolean canScroll = true;
    public boolean reverseLayout;
    public boolean itemPrefetchEnabled = true;

    public LayoutManagerBase(Context context) {
        super(context);
    }

    public LayoutManagerBase(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.reverseLayout = reverseLayout;
    }

    // The order is set when the list takes this manager, as it can't change while the list lays out.
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (getReverseLayout() != this.reverseLayout) {
            setReverseLayout(this.reverseLayout);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (isItemPrefetchEnabled() != this.itemPrefetchEnabled) {
            setItemPrefetchEnabled(this.itemPrefetchEnabled);
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.canScroll && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return this.canScroll && super.canScrollVertically();
    }
}
