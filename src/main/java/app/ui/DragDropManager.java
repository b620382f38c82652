/*
 * Keeps at most one drag running through the shared instance. startDrag adds a snapshot ImageView
 * to the activity's decor view and swaps the window's callback for a proxy that sends every touch
 * to onTouch while dragEvent is set. onTouch moves the snapshot by the finger's deltas and tells
 * the listeners registered for the event's exact class of each move. UP or CANCEL calls
 * finishDrag, which restores the callback, sends the views beneath a cancel, notifies the
 * listeners and removes the overlay. The window, callback and overlay fields hold values only
 * between startDrag and finishDrag.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Runs one drag at a time over the activity: the dragged view's snapshot floats under the finger, and the listeners of the drag's class hear of its start, moves and drop.
public final class DragDropManager {
    public static final DragDropManager instance = new DragDropManager();

    /**
     * Listeners are keyed by DropTargetEvent class and looked up with the event's exact runtime
     * class, so a listener registered for a superclass does not hear of subclass events.
     */
    private final Map<Class, List<ViewDragListener>> listeners = new HashMap<>();
    private DropTargetEvent dragEvent;
    private ImageView floatingView;
    private ViewGroup overlayParent;
    private Window window;
    private Window.Callback windowCallback;
    /**
     * Stays false until the drag's first touch arrives, so that touch sets touchX and touchY
     * without moving the snapshot by a jump from an old position.
     */
    private boolean touchSeen;
    private float touchX;
    private float touchY;

    public boolean isDragging() {
        return this.dragEvent != null;
    }

    public void addListener(Class eventClass, ViewDragListener listener) {
        List<ViewDragListener> list = this.listeners.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            this.listeners.put(eventClass, list);
        }
        // A second registration of the same listener for the same class is ignored, so each
        // listener hears each event once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(Class eventClass, ViewDragListener listener) {
        List<ViewDragListener> list = this.listeners.get(eventClass);
        if (list != null) {
            list.remove(listener);
        }
    }

    public boolean startDrag(DropTargetEvent event) {
        Activity activity = ContextHelper.findContextOfType(event.view.getContext(), Activity.class);
        // Returns false and changes nothing if a drag is already running or the view's context
        // does not lead to an Activity.
        if (isDragging() || activity == null) {
            return false;
        }
        this.dragEvent = event;
        this.touchSeen = false;
        this.window = activity.getWindow();
        this.overlayParent = (ViewGroup) this.window.getDecorView();
        this.floatingView = new ImageView(activity);
        this.floatingView.setImageBitmap(event.bitmap);
        this.floatingView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.floatingView.setTranslationX(event.x);
        this.floatingView.setTranslationY(event.y);
        // The snapshot takes the dragged view's size, is anchored top-left, and is placed by
        // translation at the event's x and y.
        this.overlayParent.addView(this.floatingView, new FrameLayout.LayoutParams(event.view.getWidth(), event.view.getHeight(), Gravity.TOP | Gravity.START));
        // The window's own callback is kept so that calls other than touches, and all calls after
        // the drag, reach it unchanged.
        final Window.Callback original = this.window.getCallback();
        this.windowCallback = original;
        // The dynamic proxy forwards every Window.Callback method to the original and takes only
        // dispatchTouchEvent during a drag, so the activity's views see no touches until the drop.
        this.window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class[]{Window.Callback.class}, (proxy, method, args) -> {
            if (isDragging() && "dispatchTouchEvent".equals(method.getName())) {
                return onTouch((MotionEvent) args[0]);
            }
            try {
                return method.invoke(original, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so that the original callback's own exception
                // reaches the caller.
                throw e.getCause();
            }
        }));
        // Listeners are iterated over a copy, so one of them may add or remove listeners while it
        // is being told.
        for (ViewDragListener listener : listenersOf(event)) {
            listener.onDragStart(event.view, event.x, event.y);
        }
        return true;
    }

    private boolean onTouch(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (this.touchSeen) {
                    // Moves the snapshot by the change since the last touch. For example, a finger
                    // going from x 100 to 112 shifts it 12 px right, whatever its offset from the
                    // finger.
                    this.floatingView.setTranslationX(this.floatingView.getTranslationX() + (x - this.touchX));
                    this.floatingView.setTranslationY(this.floatingView.getTranslationY() + (y - this.touchY));
                }
                this.touchSeen = true;
                this.touchX = x;
                this.touchY = y;
                // The last two arguments are opposites: the first says the finger is inside the
                // visible rect of the dragged view's parent, the second that it is outside.
                boolean overSource = isOverSource(x, y);
                for (ViewDragListener listener : listenersOf(this.dragEvent)) {
                    listener.onDragMove(this.floatingView, x, y, overSource, !overSource);
                }
                break;
            case MotionEvent.ACTION_UP:
                finishDrag(motionEvent, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(motionEvent, false);
                break;
            default:
                break;
        }
        // Every touch is consumed during a drag, including actions this switch does not handle.
        return true;
    }

    private boolean isOverSource(float x, float y) {
        // A dragged view whose parent is not a View never counts as over its source.
        if (!(this.dragEvent.view.getParent() instanceof View)) {
            return false;
        }
        Rect bounds = new Rect();
        return ((View) this.dragEvent.view.getParent()).getGlobalVisibleRect(bounds) && bounds.contains((int) x, (int) y);
    }

    private void finishDrag(MotionEvent motionEvent, boolean dropped) {
        DropTargetEvent event = this.dragEvent;
        // The listeners are taken before dragEvent is cleared, because clearing it makes the proxy
        // stop diverting touches.
        List<ViewDragListener> current = listenersOf(event);
        this.dragEvent = null;
        // The original callback is restored before the cancel is dispatched. The views beneath
        // last saw the touch that began the drag, and the cancel ends that gesture for them.
        this.window.setCallback(this.windowCallback);
        // obtain copies the event so its action can be changed without touching the live event.
        // The copy is recycled after dispatch.
        MotionEvent cancel = MotionEvent.obtain(motionEvent);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        this.windowCallback.dispatchTouchEvent(cancel);
        cancel.recycle();
        // onDragEnd is sent only on ACTION_UP. onDropped is sent in both cases and carries the
        // outcome flag.
        if (dropped) {
            for (ViewDragListener listener : current) {
                listener.onDragEnd();
            }
        }
        for (ViewDragListener listener : current) {
            listener.onDropped(event.view, dropped);
        }
        this.overlayParent.removeView(this.floatingView);
        this.floatingView = null;
        this.overlayParent = null;
        this.window = null;
        this.windowCallback = null;
    }

    private List<ViewDragListener> listenersOf(DropTargetEvent event) {
        List<ViewDragListener> list = this.listeners.get(event.getClass());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
