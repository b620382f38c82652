/*
 * Checks whether a LinearLayoutManager has its first or last item fully on screen, and resets a
 * RecyclerView to position 0; the Top methods call the Start ones.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Tells whether a linear list shows its first or last item, and scrolls it back to the start. */
public final class ListPositionHelper {
    private ListPositionHelper() {
    }

    public static boolean isAtStart(LinearLayoutManager layoutManager) {
        // An empty list counts as at the start. Otherwise item 0 must be completely visible, so a
        // first item that is partly scrolled off returns false.
        return layoutManager.getItemCount() == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    public static boolean isAtTop(LinearLayoutManager layoutManager) {
        return isAtStart(layoutManager);
    }

    public static boolean isAtEnd(LinearLayoutManager layoutManager) {
        int count = layoutManager.getItemCount();
        // With 5 items, the end counts as reached only when item 4 is completely visible; an empty
        // list is at the end too.
        return count == 0 || layoutManager.findLastCompletelyVisibleItemPosition() == count - 1;
    }

    public static void scrollToStart(RecyclerView recyclerView) {
        // Stopping first halts any fling in progress, which would otherwise keep moving the list
        // after the jump.
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        scrollToStart(recyclerView);
    }
}
