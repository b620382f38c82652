/*
 * Builds a header around a horizontal RecyclerView and positions it with translationY, using the
 * action bar height and a collapse progress from 0 to 1. onCreateView creates the view, and attach
 * adds it to a parent. Scroll callbacks set the progress, and every change of height or progress
 * ends in update. getHeight reports the action bar plus the header.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

// The main feed's header under the action bar: the stories tray, which slides away as the feed scrolls down and back as it scrolls up.
public final class HeaderController implements AbsListView.OnScrollListener, ExperimentHost {
    public final Context context;
    public final FragmentActivity activity;
    public final UserSession session;
    public final Object fragment;
    public final Object trayController;
    public final Object scrollStateTracker;
    public final ListHeaderSlider slider;
    public View headerView;
    public RecyclerView recyclerView;
    public ActionBarScrollListener scrollListener;
    /**
     * Updated only while the first visible position is 0; true when that row's top is at or below
     * the list's top.
     */
    public boolean atTop = true;
    public View insightsEntry;
    private int actionBarHeight;
    /**
     * 0 means fully shown below the action bar; 1 means slid up by the header's full height.
     */
    private float progress;
    /**
     * The first visible position from the previous onScroll, used to tell the scroll direction.
     */
    private int lastFirstVisible;

    public HeaderController(Context context, FragmentActivity activity, UserSession session, Object fragment, Object trayController, Object scrollStateTracker, ListHeaderSlider slider) {
        this.context = context;
        this.activity = activity;
        this.session = session;
        this.fragment = fragment;
        this.trayController = trayController;
        this.scrollStateTracker = scrollStateTracker;
        this.slider = slider;
    }

    public final void onCreateView(LayoutInflater inflater, ViewGroup group, Object newPostsPill, Object pullToRefreshPill) {
        // Creating the view only once keeps a repeat call from replacing a header that is already
        // attached.
        if (this.headerView != null) {
            return;
        }
        FrameLayout header = new FrameLayout(this.context);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.recyclerView = new RecyclerView(this.context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        header.addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = header;
    }

    public final void attach(ViewGroup group, Object newPostsPill, Object pullToRefreshPill) {
        // Skips views that already have a parent, since addView throws for them.
        if (this.headerView != null && this.headerView.getParent() == null) {
            group.addView(this.headerView);
        }
        update();
    }

    public final void onActionBarHeightChanged(int height) {
        this.actionBarHeight = height;
        update();
    }

    public final int getHeight() {
        // Before onCreateView, or before the header is measured, only the action bar height
        // counts.
        int headerHeight = this.headerView == null ? 0 : this.headerView.getHeight();
        return this.actionBarHeight + headerHeight;
    }

    public static boolean isCollapsed(HeaderController controller) {
        return controller.progress >= 1.0f;
    }

    public static void setProgress(HeaderController controller, float progress) {
        // Clamped, so 1.5f is stored as 1 and -0.2f as 0.
        controller.progress = Math.max(0.0f, Math.min(1.0f, progress));
        controller.update();
    }

    public final void update() {
        if (this.headerView != null) {
            // With an action bar of 150 and a header of 200, progress 0 puts the header at 150,
            // just under the bar; progress 1 puts it at -50, with its bottom level with the bar's
            // bottom.
            this.headerView.setTranslationY(this.actionBarHeight - this.progress * this.headerView.getHeight());
        }
    }

    public final void refresh() {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
        update();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the first row, the header shows fully whatever the scroll direction.
        if (firstVisibleItem == 0) {
            View first = view.getChildAt(0);
            this.atTop = first == null || first.getTop() >= 0;
            setProgress(this, 0.0f);
        } else if (firstVisibleItem > this.lastFirstVisible) {
            setProgress(this, 1.0f);
        } else if (firstVisibleItem < this.lastFirstVisible) {
            setProgress(this, 0.0f);
        }
        this.lastFirstVisible = firstVisibleItem;
    }
}
