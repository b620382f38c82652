/*
 * On each scroll callback, adds the thread id of every visible row holding a DirectItem to the
 * controller's seen set. Rows of other types are ignored, and nothing happens before the adapter
 * exists.
 */
package app.ui;

import android.widget.AbsListView;

/** Keeps the ids of the threads the user has scrolled past, so a restored inbox knows what was seen. */
public final class InboxScrollTrackingListener implements AbsListView.OnScrollListener {
    public final DirectInboxController controller;

    public InboxScrollTrackingListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.controller.inboxAdapter == null) {
            return;
        }
        // The bound also stops at totalItemCount, so a visible range reaching past the adapter's
        // rows reads no missing position. Example: first 8, visible 5, total 10 reads only
        // positions 8 and 9.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount && i < totalItemCount; i++) {
            Object item = this.controller.inboxAdapter.getItem(i);
            if (item instanceof DirectItem) {
                this.controller.seenThreadIds.add(((DirectItem) item).getThreadId());
            }
        }
    }
}
