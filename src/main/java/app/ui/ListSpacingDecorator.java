/*
 * Holds the side margin of a feed list and the ListView it was applied to, and tells whether a
 * fragment is a ListViewProvider. apply sets the margin as left and right padding and turns off
 * clipping to the padding. release forgets the list only when it is the one that was applied. The
 * scroll callbacks do nothing.
 */
package app.ui;

import android.content.Context;

/** Holds the spacing of a feed list's rows and tells whether a fragment exposes its scrolling view. */
public class ListSpacingDecorator implements android.widget.AbsListView.OnScrollListener {
    public final Context context;
    public int sideMargin;
    private android.widget.ListView attached;

    public ListSpacingDecorator(Context context) {
        this.context = context;
    }

    public void apply(android.widget.ListView list, Object adapter, int sideMargin) {
        this.sideMargin = sideMargin;
        // Only the left and right padding change; top and bottom keep their values. With clipping
        // off, rows can still draw into the padding.
        list.setPadding(sideMargin, list.getPaddingTop(), sideMargin, list.getPaddingBottom());
        list.setClipToPadding(false);
        this.attached = list;
    }

    public void release(android.widget.ListView list) {
        // A different list passed here leaves the kept one in place.
        if (this.attached == list) {
            this.attached = null;
        }
    }

    public static boolean isListViewProvider(Object fragment) {
        return fragment instanceof ListViewProvider;
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
