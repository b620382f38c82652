/*
 * Replaces the RecyclerView's own fling handling with page-sized jumps and reports the scroll
 * state. The constructor installs this object as the fling listener and adds a scroll listener, so
 * creating it is enough to attach it. Every scroll state change goes to the ReelTrayListener. When
 * scrolling reaches idle, the callback gets the first visible position, or NO_POSITION when the
 * layout manager is not a LinearLayoutManager.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Moves the story tray by pages of a few items on a fling, and when the tray comes to rest tells its listener and callback where it stands.
public final class TrayScrollHelper extends RecyclerView.OnFlingListener {
    private final RecyclerView recyclerView;
    private final UserSession userSession;
    private final int pageSize;
    private final ReelTrayListener listener;
    private final int offset;
    private final TrayScrollCallback callback;

    public TrayScrollHelper(RecyclerView recyclerView, UserSession userSession, int pageSize, ReelTrayListener listener,
        int offset, TrayScrollCallback callback) {
        this.recyclerView = recyclerView;
        this.userSession = userSession;
        this.pageSize = pageSize;
        this.listener = listener;
        this.offset = offset;
        this.callback = callback;
        recyclerView.setOnFlingListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                TrayScrollHelper.this.listener.onTrayScrollStateChanged(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TrayScrollHelper.this.callback.onTrayScrolled(firstVisiblePosition());
                }
            }
        });
    }

    private int firstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
            ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        int first = firstVisiblePosition();
        // Returning false lets RecyclerView run its default fling when there is nothing to page
        // against: a non-linear layout, no adapter, or no visible item.
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null || first == RecyclerView.NO_POSITION) {
            return false;
        }
        // Only velocityX counts, and zero counts as backward. For example, with the first visible
        // item at 4 and pageSize 3, a positive velocity targets 7 and any other velocity targets
        // 1.
        int target = velocityX > 0 ? first + this.pageSize : first - this.pageSize;
        // Clamps the target to the adapter range, so a backward fling from item 1 with pageSize 3
        // lands on 0, and a forward fling near the end lands on the last item.
        target = Math.max(0, Math.min(target, adapter.getItemCount() - 1));
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(target, this.offset);
        // Returning true consumes the fling, so no momentum scroll follows. The jump is immediate
        // and leaves the target item offset pixels from the start edge.
        return true;
    }
}
