/*
 * Base drag and swipe callback for RecyclerView items. Subclasses decide movement flags, drop
 * targets and what a swipe does, while static helpers do the shared work: drawing and clearing
 * through an API-level-specific helper, picking animation durations, keeping the dragged target in
 * view after a move, remapping direction flags by layout direction, and working out how far to
 * auto-scroll during a drag. maxDragScroll is read from resources on first use and then kept on
 * the instance.
 */
package app.ui;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import info.greensoft.igplus.R;

public abstract class ItemTouchCallback {
    /**
     * Chosen once in the static block and shared by all instances; clearViewState and
     * drawOnChildDraw delegate to it.
     */
    public static ItemTouchUi itemTouchUtil;
    private static final Interpolator sDragScrollInterpolator = new DragDistanceInterpolator();
    private static final Interpolator sDragViewScrollCapInterpolator = new DragTimeInterpolator();
    /**
     * -1 means not yet read; computeScrollDistance fills it on its first call.
     */
    public int maxDragScroll = -1;

    public abstract boolean canDropOver(RecyclerView recyclerView, BaseViewHolder baseViewHolder, BaseViewHolder baseViewHolder2);

    public abstract int getMovementFlags(RecyclerView recyclerView, BaseViewHolder baseViewHolder);

    public abstract void onSwiped(BaseViewHolder baseViewHolder, int i);

    static {
        // API 21 and above get ElevatedItemTouchCallback, older versions the plain ItemTouchUi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemTouchUtil = new ElevatedItemTouchCallback();
        } else {
            itemTouchUtil = new ItemTouchUi();
        }
    }

    /**
     * Passes the subclass's flags and the RecyclerView's layout direction through toRelativeFlags.
     */
    public final int getAbsoluteMovementFlags(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        return toRelativeFlags(getMovementFlags(recyclerView, viewHolder), ViewLayoutCompat.getLayoutDirection(recyclerView));
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * The RecyclerView's animator must be a ListItemAnimator or the cast fails. Type 8 takes the
     * move duration, 200 ms with no animator; every other type takes the remove duration, 250 ms
     * with no animator.
     */
    public static final long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        ListItemAnimator itemAnimator = (ListItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            if (animationType == 8) {
                return 200;
            }
            return 250;
        } else if (animationType == 8) {
            return itemAnimator.moveDuration;
        } else {
            return itemAnimator.removeDuration;
        }
    }

    public static final void clearViewState(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        itemTouchUtil.clearView(viewHolder.itemView);
    }

    public static final void drawChildOver(Canvas c, RecyclerView recyclerView, BaseViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    public static final void drawOnChildDraw(Canvas c, RecyclerView recyclerView, BaseViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        itemTouchUtil.onChildDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * For a carousel, scrolls so the dragged view lines up with the target's edge; for other
     * layout managers, scrolls to toPos whenever the target touches a padded edge on a scrollable
     * axis.
     */
    public static final void onMovedChild(RecyclerView recyclerView, BaseViewHolder current, int fromPos, BaseViewHolder target, int toPos, int x, int y) {
        ListLayoutManager layoutManager = (ListLayoutManager) recyclerView.getLayoutManager();
        View targetView;
        View viewToFocus;
        int i;
        if (layoutManager instanceof CarouselLayoutManager) {
            CarouselLayoutManager carouselManager = (CarouselLayoutManager) layoutManager;
            targetView = target.itemView;
            viewToFocus = current.itemView;
            carouselManager.assertNotInLayoutOrScroll("Cannot drop a view during a scroll or layout calculation");
            carouselManager.ensureLayoutState();
            CarouselLayoutManager.resolveLayoutDirection(carouselManager);
            int childLayoutPosition = carouselManager.getPosition(viewToFocus);
            int currentLayoutPosition = carouselManager.getPosition(targetView);
            // The direction is 1 when the dragged view sits before the target in layout order, and
            // -1 otherwise.
            if (childLayoutPosition < currentLayoutPosition) {
                i = 1;
            } else {
                i = -1;
            }
            // With reverseLayout the offsets are measured from the end after padding; without it,
            // from the target's start or end edge.
            if (carouselManager.reverseLayout) {
                if (i == 1) {
                    carouselManager.scrollToPositionWithOffset(currentLayoutPosition, carouselManager.orientationHelper.getEndAfterPadding() - (carouselManager.orientationHelper.getDecoratedStart(targetView) + carouselManager.orientationHelper.getDecoratedMeasurement(viewToFocus)));
                    return;
                } else {
                    carouselManager.scrollToPositionWithOffset(currentLayoutPosition, carouselManager.orientationHelper.getEndAfterPadding() - carouselManager.orientationHelper.getDecoratedEnd(targetView));
                    return;
                }
            } else if (i == -1) {
                carouselManager.scrollToPositionWithOffset(currentLayoutPosition, carouselManager.orientationHelper.getDecoratedStart(targetView));
                return;
            } else {
                carouselManager.scrollToPositionWithOffset(currentLayoutPosition, carouselManager.orientationHelper.getDecoratedEnd(targetView) - carouselManager.orientationHelper.getDecoratedMeasurement(viewToFocus));
                return;
            }
        }

        if (layoutManager.canScrollHorizontally()) {
            if (layoutManager.getDecoratedLeft(target.itemView) <= recyclerView.getPaddingLeft()) {
                recyclerView.scrollToPosition(toPos);
            }
            if (layoutManager.getDecoratedRight(target.itemView) >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
                recyclerView.scrollToPosition(toPos);
            }
        }
        if (layoutManager.canScrollVertically()) {
            if (layoutManager.getDecoratedTop(target.itemView) <= recyclerView.getPaddingTop()) {
                recyclerView.scrollToPosition(toPos);
            }
            if (layoutManager.getDecoratedBottom(target.itemView) >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                recyclerView.scrollToPosition(toPos);
            }
        }
    }

    /**
     * Flags outside the mask pass through unchanged, and a value with no masked bits is returned
     * as it is. With layoutDirection 0 the masked bits move down two places; otherwise they move
     * down one, and any that land inside the mask again move down two more.
     */
    public static final int toRelativeFlags(int flags, int layoutDirection) {
        int masked = flags & 3158064;
        if (masked == 0) {
            return flags;
        }
        flags &= -3158065;
        if (layoutDirection == 0) {
            return flags | (masked >> 2);
        }
        return flags | ((masked >> 1) & -3158065) | (((masked >> 1) & 3158064) >> 2);
    }

    /**
     * The mirror of toRelativeFlags with a different mask and left shifts: two places for
     * layoutDirection 0, otherwise one, then two more for bits that land back in the mask.
     */
    public static int toAbsoluteFlags(int flags, int layoutDirection) {
        int masked = flags & 789516;
        if (masked == 0) {
            return flags;
        }
        flags &= -789517;
        if (layoutDirection == 0) {
            return flags | (masked << 2);
        }
        return flags | ((masked << 1) & -789517) | (((masked << 1) & 789516) << 2);
    }

    public final int computeScrollDistance(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        if (this.maxDragScroll == -1) {
            this.maxDragScroll = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        int i = this.maxDragScroll;
        int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
        int direction = (int) Math.signum((float) viewSizeOutOfBounds);
        // The share of the view outside the bounds is capped at 1, so a view entirely outside
        // scrolls no faster than a view just fully outside.
        float outOfBoundsRatio = Math.min(1.0f, (((float) absOutOfBounds) * 1.0f) / ((float) viewSize));
        int cappedScroll = (int) (((float) (direction * i)) * sDragViewScrollCapInterpolator.getInterpolation(outOfBoundsRatio));
        float f = 1.0f;
        // The time factor grows linearly over the first 2000 ms and then stays at 1.0, so the drag
        // scroll speeds up for two seconds.
        if (msSinceStartScroll <= 2000) {
            f = ((float) msSinceStartScroll) / 2000.0f;
        }
        int retVal = (int) (((float) cappedScroll) * sDragScrollInterpolator.getInterpolation(f));
        // A result that truncates to 0 becomes 1 for a positive overflow and -1 otherwise, so a
        // drag past the edge always moves at least one pixel.
        if (retVal == 0) {
            if (viewSizeOutOfBounds > 0) {
                return 1;
            }
            return -1;
        }
        return retVal;
    }
}
