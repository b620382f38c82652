/*
 * Fans each slide offset out to the shadow scroller, the optional header banner, the pill's top
 * margin and the header controller. When the list has header rows, the first row after them also
 * counts as the top.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

// Forwards slide offsets to the action bar shadow, the header slider, the new feed pill and the
// header decorator; treats the header row position as the top of the list
public final class ScrollSync implements ScrollCallback {
    public final MainFeedFragment owner;
    public final ActionBarShadowScroller shadowScroller;

    public ScrollSync(MainFeedFragment owner, ActionBarShadowScroller shadowScroller) {
        this.owner = owner;
        this.shadowScroller = shadowScroller;
    }

    @Override
    public final void onSlideOffset(float absolute) {
        shadowScroller.onSlideOffset(absolute);
        if (owner.headerBanner != null) {
            owner.headerBanner.onSlideOffset(absolute);
        }
        owner.newPostsPill.updateTopMargin();
        owner.headerController.update();
    }

    @Override
    public final boolean canScrollDown(AbsListView absListView) {
        // Example with 2 header rows: a first visible position of 1 gives true, 3 gives false, and
        // 2 checks the first child's bottom edge.
        int headerPos = MainFeedFragment.getListHeaderCount(owner);
        if (headerPos == 0) {
            return false;
        }
        if (absListView.getFirstVisiblePosition() < headerPos) {
            return true;
        }
        if (absListView.getFirstVisiblePosition() != headerPos) {
            return false;
        }
        View first = absListView.getChildAt(0);
        // True while the first child's bottom edge is still below the action bar height.
        return first.getTop() + first.getHeight() > owner.actionBarHeight;
    }

    @Override
    public final float adjustOffset(AbsListView absListView, float f) {
        return f;
    }

    @Override
    public final boolean isAtTop(AbsListView absListView) {
        int headerPos = MainFeedFragment.getListHeaderCount(owner);
        if (absListView.getChildCount() == 0 || headerPos == 0) {
            // Without children or header rows, only position 0 counts as the top.
            return shadowScroller.isAtTop(absListView);
        }
        return shadowScroller.isAtTop(absListView) || absListView.getFirstVisiblePosition() == headerPos;
    }
}
