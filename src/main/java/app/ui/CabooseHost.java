/*
 * Shows or hides a caboose view, added to the list's footer, on every scroll callback. It is
 * visible only while cabooseVisible is set, a separator position is known, and that position's row
 * lies below the last visible row. The click listener passed in handles taps on it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalnera.feed.ui.views.CabooseLayout;

// Pins a copy of the feed's first group header and its rows at the bottom of the list until the list reaches the real ones.
public final class CabooseHost implements AbsListView.OnScrollListener {
    public final BaseAdapter adapter;
    public final CabooseLayout cabooseLayout;
    public final CabooseLoader feedBinder;
    public final ReelsModule reelsModule = new ReelsModule();
    /**
     * A value of -1 means no separator position is known, and onScroll then keeps the caboose
     * hidden whatever cabooseVisible says.
     */
    public int separatorPosition = -1;
    public boolean cabooseVisible;

    public CabooseHost(BaseAdapter adapter, ViewGroup footer, View.OnClickListener clickListener, CabooseLoader feedBinder) {
        this.adapter = adapter;
        this.feedBinder = feedBinder;
        this.cabooseLayout = new CabooseLayout(footer.getContext());
        this.cabooseLayout.setOnClickListener(clickListener);
        // Starts hidden, so nothing shows until the first onScroll decides.
        this.cabooseLayout.setVisibility(View.GONE);
        footer.addView(this.cabooseLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.registerDataSetObserver(new CabooseDataSetObserver(this));
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The separator index counts only adapter rows, while firstVisibleItem also counts the
        // ListView's header views, so those are added. For example, separatorPosition 10 with 1
        // header gives 11.
        int headerPosition = this.separatorPosition + (view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0);
        // With firstVisibleItem 3 and 6 visible rows, the last visible row is 8. Since 11 > 8 the
        // caboose is pinned, and it hides once row 11 scrolls into view.
        boolean pinned = this.cabooseVisible && this.separatorPosition >= 0 && headerPosition > firstVisibleItem + visibleItemCount - 1;
        int visibility = pinned ? View.VISIBLE : View.GONE;
        // The visibility is set only when it changes, because onScroll runs many times during one
        // scroll.
        if (this.cabooseLayout.getVisibility() != visibility) {
            this.cabooseLayout.setVisibility(visibility);
        }
    }
}
