/*
 * On each down event, it picks the first visible child whose left-to-right span holds the touch.
 * The rest of that gesture goes to the same child, moved into the child's coordinates, with y
 * clamped into the child's height.
 */
package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

// Lets a tap anywhere in a row's height reach the shown child of the row that spans the tap's x.
public final class TouchDelegateHelper extends TouchDelegate {
    private final ViewGroup parent;
    private View target;

    public TouchDelegateHelper(ViewGroup parent) {
        // The empty rect is not used, since onTouchEvent is overridden and does its own hit test
        // without calling super.
        super(new Rect(), parent);
        this.parent = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.target = null;
            for (int i = 0; i < this.parent.getChildCount(); i++) {
                View child = this.parent.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                    this.target = child;
                    break;
                }
            }
        }
        View view = this.target;
        if (view == null) {
            return false;
        }
        // The target is cleared on up or cancel, so the next gesture needs a fresh down.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.target = null;
        }
        // Example: for a child 100 high at top 20, a touch at y 300 arrives as 99, and one at y 5
        // as 0.
        float y = Math.max(0, Math.min(view.getHeight() - 1, event.getY() - view.getTop()));
        event.setLocation(event.getX() - view.getLeft(), y);
        return view.dispatchTouchEvent(event);
    }
}
