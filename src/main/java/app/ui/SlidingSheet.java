/*
 * Moves a bottom sheet with one spring whose value is the sheet's offset. While a drag is under
 * way, touches and scroll deltas set that value directly; on release, the spring is sent to the
 * offset the listener picks. Each spring step places and scales the sheet, mirrors the offset into
 * OffsetState and SheetLayout, and reports the offset, the distance left and the progress to the
 * listener. destroy detaches the spring and frees the velocity tracker.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

/** A sheet that slides up from the bottom of its root: its offset is the shown fraction of the root's height, dragged by touch and settled by a spring. */
public final class SlidingSheet implements SpringListener {
    public final Context context;
    public final ViewGroup root;
    public final View sheet;
    public final ChannelBrowserListener listener;
    public final OffsetState offsetState = new OffsetState();
    public final SheetLayout sheetLayout = new SheetLayout();
    private final Spring spring;
    /**
     * Gates both touch drags and onScrollDelta, while SheetLayout.draggable gates only touch
     * drags.
     */
    public boolean draggable = true;
    /**
     * Release speed in sheet heights per second. It is nonzero only while getSheetTargetOffset
     * runs on release, so the listener can read it there.
     */
    public float velocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    /**
     * Set on a gesture's first drag step and cleared on release; while set, onSheetSettled is held
     * back.
     */
    private boolean dragging;

    public SlidingSheet(Context context, ViewGroup root, View sheet, ChannelBrowserListener listener) {
        this.context = context;
        this.root = root;
        this.sheet = sheet;
        this.listener = listener;
        this.spring = SpringSystem.getInstance().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0d, 7.0d)).addListener(this);
    }

    public static final class OffsetState {
        public double value;
    }

    // The sheet's draggable flag, its last offset and its spring's settings, as the layout that drags it sees them.
    public final class SheetLayout {
        public boolean draggable = true;
        public double offset;

        public void setSpringConfig(SpringConfig config) {
            SlidingSheet.this.spring.setSpringConfig(config);
        }
    }

    public float getOffset() {
        return (float) this.spring.currentValue;
    }

    public boolean isOpen() {
        // The sheet counts as open once past half the expanded offset: with an expanded offset of
        // 0.8, it is open above 0.4.
        return getOffset() > this.listener.getExpandedOffset(this) / 2.0f;
    }

    public void expand(boolean animated) {
        animateTo(animated, this.listener.getExpandedOffset(this));
    }

    public void animateExpanded(boolean animated) {
        expand(animated);
    }

    public void collapse(boolean animated) {
        animateTo(animated, this.listener.getCollapsedOffset(this));
    }

    /**
     * An animated move sets the spring's target so it travels there; otherwise the value jumps
     * straight to the offset.
     */
    public void animateTo(boolean animated, float offset) {
        if (animated) {
            this.spring.setEndValue(offset);
        } else {
            this.spring.setCurrentValue(offset);
        }
    }

    public static void refreshDragState(SlidingSheet slidingSheet) {
        slidingSheet.dragging = false;
        slidingSheet.velocity = 0.0f;
        // Ends any drag and lets the spring settle where the listener now wants it, with no
        // release speed.
        slidingSheet.spring.setEndValue(slidingSheet.listener.getSheetTargetOffset(slidingSheet));
    }

    public void onScrollDelta(float dx, float dy) {
        if (this.draggable) {
            dragBy(dy);
        }
    }

    public boolean onSheetTouchDown(MotionEvent motionEvent) {
        this.lastY = motionEvent.getRawY();
        return this.listener.shouldInterceptTouch(this, motionEvent);
    }

    public boolean onSheetTouchEvent(MotionEvent motionEvent) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = motionEvent.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // lastY is updated before the gate below, so a refused move is not added to the
                // next one. The listener gets -dy, which is positive for an upward move.
                float dy = motionEvent.getRawY() - this.lastY;
                this.lastY = motionEvent.getRawY();
                if (!this.draggable || !this.sheetLayout.draggable || !this.listener.canDragSheet(this, motionEvent.getRawX(), motionEvent.getRawY(), -dy)) {
                    return false;
                }
                dragBy(dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.velocityTracker.computeCurrentVelocity(1000);
                float height = Math.max(1.0f, this.listener.getSheetHeight(this));
                // Pixels per second over the sheet height, with the height floored at 1 px: 2000
                // px/s on a 1000 px sheet gives 2.
                this.velocity = this.velocityTracker.getYVelocity() / height;
                this.velocityTracker.recycle();
                // Recycled and dropped so the next gesture obtains a fresh tracker.
                this.velocityTracker = null;
                boolean wasDragging = this.dragging;
                this.dragging = false;
                // Only a drag settles the sheet: a tap leaves it where it is going.
                if (wasDragging) {
                    this.spring.setEndValue(this.listener.getSheetTargetOffset(this));
                }
                this.velocity = 0.0f;
                return wasDragging;
            default:
                return false;
        }
    }

    private void dragBy(float dy) {
        if (!this.dragging) {
            // onDragStart fires once per gesture, on its first moving step.
            this.dragging = true;
            this.listener.onDragStart(this);
        }
        float height = Math.max(1.0f, this.listener.getSheetHeight(this));
        // Moving the finger down shrinks the offset: at 0.5 on a 1000 px sheet, a dy of 100 gives
        // 0.4.
        this.spring.setCurrentValue(getOffset() - dy / height);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float offset = getOffset();
        this.offsetState.value = offset;
        this.sheetLayout.offset = offset;
        float height = this.listener.getSheetHeight(this);
        // An offset of 1 leaves the sheet at its laid-out place, and 0 pushes it a full height
        // down; 0.25 on a 1000 px sheet translates it by 750.
        this.sheet.setTranslationY(height * (1.0f - offset));
        float scale = this.listener.getTransitionScale(this, 0);
        this.sheet.setScaleX(scale);
        this.sheet.setScaleY(scale);
        float expanded = this.listener.getExpandedOffset(this);
        this.listener.onSheetOffsetChanged(this, offset, (float) (spring.getEndValue() - offset));
        // Progress is the offset over the expanded offset, clamped to 0..1, so 0.3 of 0.6 gives
        // 0.5. It is 0 when the expanded offset is not positive.
        this.listener.onSheetProgress(this, expanded <= 0.0f ? 0.0f : Math.max(0.0f, Math.min(1.0f, offset / expanded)));
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // A rest reached mid-drag is not a settle; the listener hears only of rests after release.
        if (!this.dragging) {
            this.listener.onSheetSettled(this, getOffset());
        }
    }

    public void destroy() {
        this.spring.removeListener(this);
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
}
