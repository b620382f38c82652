/*
 * Layout manager for horizontal carousels. It adds a tunable smooth-scroll speed, an option to
 * smooth-scroll an item to the centre, and an orientation helper kept in step with the
 * orientation. The visible-position methods are aliases for the base class's first and last
 * visible lookups.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

// The layout manager of the app's horizontal carousels, exposing its orientation helper and visible range.
public class CarouselLayoutManager extends BaseLayoutManager {
    public OrientationHelper orientationHelper;
    /**
     * Milliseconds per inch of scroll. calculateSpeedPerPixel divides it by the density, so 25 at
     * 420 dpi gives about 0.06 ms per pixel.
     */
    public float scrollSpeed = 25.0f;
    public boolean snapToItemCenter;

    public CarouselLayoutManager(Context context) {
        this(context, RecyclerView.HORIZONTAL, false);
    }

    public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Makes sure the helper exists by the end of construction, whether or not the superclass
        // already called setOrientation.
        ensureLayoutState();
    }

    public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout, float scrollSpeed) {
        this(context, orientation, reverseLayout);
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return CarouselLayoutManager.this.scrollSpeed / displayMetrics.densityDpi;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (!CarouselLayoutManager.this.snapToItemCenter) {
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
                }
                // Aligns the view's centre with the box's centre. For example, a box from 0 to
                // 1000 and a view from 700 to 900 give 500 − 800 = −300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // Rebuilt on each orientation change so that its measurements follow the new axis.
        this.orientationHelper = OrientationHelper.createOrientationHelper(this, orientation);
    }

    public void ensureLayoutState() {
        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
        }
    }

    public static void resolveLayoutDirection(CarouselLayoutManager manager) {
        boolean rtl = manager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
        // A horizontal carousel in a right-to-left layout flips the configured reverse setting.
        // Vertical carousels and left-to-right layouts keep it as it is.
        manager.reverseLayout = manager.getOrientation() == RecyclerView.HORIZONTAL && rtl
                ? !manager.getReverseLayout() : manager.getReverseLayout();
    }

    public int findFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    /**
     * The get methods return the same results as the find methods above; both pairs call the base
     * class lookups.
     */
    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
