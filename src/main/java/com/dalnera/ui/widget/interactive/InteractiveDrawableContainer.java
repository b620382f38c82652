/*
 * Keeps added drawables in entries, a list in z-order. Later entries are drawn on top in
 * dispatchDraw, over the child views, and are hit first when touched. Each drawable gets an id
 * from a counter starting at 1, plus a DrawableTransform holding its centre, scale, rotation,
 * visibility and movability. Touches pick the topmost drawable under the finger on down, drag it
 * on move, and pinch it through a ScaleGestureDetector fed every event. A release near the down
 * point counts as a tap, reported to registered listeners.
 */
package com.dalnera.ui.widget.interactive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.ui.ContainerState;
import app.ui.DrawableTransform;
import app.ui.ImageEventListener;
import app.ui.InteractiveDrawableListener;
import app.ui.ShareRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The camera canvas: stickers and text drawables that can be dragged and pinched into place.
public class InteractiveDrawableContainer extends FrameLayout {
    /**
     * When false, onTouchEvent declines every event.
     */
    public boolean interactionEnabled = true;
    /**
     * When true, touches are taken from the child views before they see them.
     */
    public boolean interceptTouches;
    /**
     * Turns dragging off for every drawable, while pinching still works.
     */
    public boolean dragEnabled = true;
    public boolean K;
    private final List<Entry> entries = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Ids are never reused, because removing an entry does not lower this counter.
     */
    private int nextId = 1;
    /**
     * The drawable being touched, kept from down until up or cancel; null when there is none.
     */
    private Entry active;
    private float lastX;
    private float lastY;
    /**
     * Where the current touch went down, used by the tap check.
     */
    private float downX;
    private float downY;

    public InteractiveDrawableContainer(Context context) {
        this(context, null);
    }

    public InteractiveDrawableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (InteractiveDrawableContainer.this.active != null) {
                    DrawableTransform transform = InteractiveDrawableContainer.this.active.transform;
                    // The scale is multiplied by each step's factor and clamped to 0.2–5. For
                    // example, a scale of 4 with a factor of 1.5 gives 6, held at 5.
                    transform.scale = Math.max(0.2f, Math.min(5f, transform.scale * detector.getScaleFactor()));
                    invalidate();
                }
                // Returning true consumes each step, so the next factor is relative to this event.
                return true;
            }
        });
    }

    // A drawable on the canvas, its id and transform.
    private static final class Entry {
        final int id;
        final Drawable drawable;
        final Object request;
        final DrawableTransform transform = new DrawableTransform();

        Entry(int id, Drawable drawable, Object request) {
            this.id = id;
            this.drawable = drawable;
            this.request = request;
        }
    }

    private Entry byId(int id) {
        for (Entry entry : this.entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    private Entry byDrawable(Drawable drawable) {
        for (Entry entry : this.entries) {
            if (entry.drawable == drawable) {
                return entry;
            }
        }
        return null;
    }

    public int addDrawable(Drawable drawable, Object request) {
        Entry entry = new Entry(this.nextId++, drawable, request);
        // Centred on the view as it is laid out now; before the first layout this is 0, 0.
        entry.transform.setCenter(getWidth() / 2f, getHeight() / 2f);
        // Drawn at its intrinsic size. A missing size of -1 becomes 0, which leaves the drawable
        // empty and untappable.
        drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
        entry.transform.width = drawable.getBounds().width();
        entry.transform.height = drawable.getBounds().height();
        // Records the scale the drawable started with.
        entry.transform.baseScale = entry.transform.scale;
        // A request that gives a position (the sticker's top-left) places it there; one that forbids dragging keeps it there.
        if (request instanceof ShareRequest) {
            ShareRequest placement = (ShareRequest) request;
            // Both values zero count as no position, so a sticker asked for at 0, 0 stays centred.
            // By contrast, x 10 and y 20 with a 100 by 50 drawable centres it at 60, 45.
            if (placement.x != 0 || placement.y != 0) {
                entry.transform.setCenter(placement.x + entry.transform.width / 2f, placement.y + entry.transform.height / 2f);
            }
            entry.transform.movable = placement.draggable;
        }
        // Together with verifyDrawable, this lets the drawable's own invalidations redraw this
        // view.
        drawable.setCallback(this);
        this.entries.add(entry);
        invalidate();
        return entry.id;
    }

    public void removeDrawable(Drawable drawable) {
        Entry entry = byDrawable(drawable);
        if (entry != null) {
            this.entries.remove(entry);
            drawable.setCallback(null);
            // Drops a drag in progress on the removed drawable, so later move events cannot reach
            // it.
            if (this.active == entry) {
                this.active = null;
            }
            invalidate();
        }
    }

    public boolean contains(int id) {
        return byId(id) != null;
    }

    public int getDrawableCount() {
        return this.entries.size();
    }

    public DrawableTransform getTransform(int id) {
        Entry entry = byId(id);
        return entry == null ? null : entry.transform;
    }

    public ContainerState getState(int id) {
        Entry entry = byId(id);
        // A new ContainerState built from the transform. restoreState applies only its centre,
        // scale and rotation.
        return entry == null ? null : new ContainerState(entry.transform);
    }

    public void restoreState(int id, ContainerState state) {
        Entry entry = byId(id);
        if (entry != null && state != null) {
            entry.transform.setCenter(state.centerX, state.centerY);
            entry.transform.scale = state.scale;
            entry.transform.rotation = state.rotation;
            invalidate();
        }
    }

    public void visitDrawables(DrawableVisitor visitor) {
        // Iterates a copy, so the visitor may add or remove drawables while visiting.
        for (Entry entry : new ArrayList<>(this.entries)) {
            visitor.visit(entry.id, entry.drawable, entry.request);
        }
    }

    public void setDrawableVisible(int id, boolean visible) {
        Entry entry = byId(id);
        if (entry != null) {
            entry.transform.visible = visible;
            invalidate();
        }
    }

    public boolean hasDrawables(Object placement) {
        return !this.entries.isEmpty();
    }

    public void setDrawableMovable(Drawable drawable, boolean movable) {
        Entry entry = byDrawable(drawable);
        if (entry != null) {
            entry.transform.movable = movable;
        }
    }

    public void placeDrawable(int id, Object placement) {
        Entry entry = byId(id);
        // Only a RectF is used. Its centre is read as fractions of the view size, so 0.5 on a
        // 1080px width places the centre at 540.
        if (entry != null && placement instanceof RectF) {
            RectF rect = (RectF) placement;
            entry.transform.setCenter(rect.centerX() * getWidth(), rect.centerY() * getHeight());
            invalidate();
        }
    }

    public Map getTransformsOfType(Class type, Object filter) {
        // Insertion-ordered, so the map follows the z-order.
        Map result = new LinkedHashMap();
        for (Entry entry : this.entries) {
            if (type.isInstance(entry.drawable)) {
                result.put(entry.drawable, entry.transform);
            }
        }
        return result;
    }

    public static DrawableTransform getDrawableTransform(InteractiveDrawableContainer container, Drawable drawable) {
        Entry entry = container.byDrawable(drawable);
        return entry == null ? null : entry.transform;
    }

    public static void setTransformCenter(DrawableTransform transform, float x, float y) {
        if (transform != null) {
            transform.setCenter(x, y);
        }
    }

    public static DrawableTransform getTransformAt(InteractiveDrawableContainer container, int index) {
        // The index is the z-order position, 0 being the bottom; an index out of range gives null.
        return index >= 0 && index < container.entries.size() ? container.entries.get(index).transform : null;
    }

    public static void bringTransformToFront(InteractiveDrawableContainer container, DrawableTransform transform) {
        for (Entry entry : container.entries) {
            if (entry.transform == transform) {
                // Moved to the end so it draws last and is hit first. Returning straight after
                // keeps the for-each loop from continuing over the changed list.
                container.entries.remove(entry);
                container.entries.add(entry);
                container.invalidate();
                return;
            }
        }
    }

    public void addListener(Object listener) {
        // Each listener is kept only once. Listeners are held as Object and dispatched by type in
        // notifyTapped.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Answers true for added drawables, so their invalidation requests are honoured.
        return byDrawable(who) != null || super.verifyDrawable(who);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the drawables appear over them.
        super.dispatchDraw(canvas);
        for (Entry entry : this.entries) {
            if (!entry.transform.visible) {
                continue;
            }
            int save = canvas.save();
            // The transform maps the drawable's own bounds into view coordinates. Saving and
            // restoring keeps it from carrying over to the next entry.
            canvas.concat(entry.transform.toMatrix(entry.drawable.getBounds().width(), entry.drawable.getBounds().height()));
            entry.drawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    private Entry hit(float x, float y) {
        // Searches from top to bottom, so overlapping drawables yield the one drawn last.
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            Entry entry = this.entries.get(i);
            Matrix inverse = new Matrix();
            // Hidden entries are skipped, and so are any whose matrix cannot be inverted.
            if (!entry.transform.visible || !entry.transform.toMatrix(entry.drawable.getBounds().width(), entry.drawable.getBounds().height()).invert(inverse)) {
                continue;
            }
            float[] point = {x, y};
            // Maps the touch back into the drawable's own coordinates to test it against its
            // bounds; the int cast truncates.
            inverse.mapPoints(point);
            if (entry.drawable.getBounds().contains((int) point[0], (int) point[1])) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.interceptTouches || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.interactionEnabled) {
            return false;
        }
        // Fed first on every event, so a pinch is tracked while the same events also pass through
        // the switch below.
        this.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.active = hit(event.getX(), event.getY());
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.downX = event.getX();
                this.downY = event.getY();
                // Returning false on a miss lets the touch go elsewhere, and this view then gets
                // no further events from that gesture.
                return this.active != null;
            case MotionEvent.ACTION_MOVE:
                // Drags only while no pinch is in progress, and only if both the container and the
                // drawable allow movement.
                if (this.active != null && this.dragEnabled && this.active.transform.movable && !this.scaleDetector.isInProgress()) {
                    this.active.transform.centerX += event.getX() - this.lastX;
                    this.active.transform.centerY += event.getY() - this.lastY;
                    // dragX and dragY accumulate the total drag, separately from the centre.
                    this.active.transform.dragX += event.getX() - this.lastX;
                    this.active.transform.dragY += event.getY() - this.lastY;
                    invalidate();
                }
                // Updated even without a drag, so a drag that resumes after a pinch moves by the
                // latest step rather than the whole gap.
                this.lastX = event.getX();
                this.lastY = event.getY();
                return this.active != null;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Counts as a tap only if the finger ends within touch slop of its down point on
                // both axes.
                if (this.active != null && Math.abs(event.getX() - this.downX) < slop && Math.abs(event.getY() - this.downY) < slop) {
                    notifyTapped(this.active);
                }
                this.active = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.active = null;
                return true;
            default:
                // Other actions, such as extra pointers during a pinch, stay consumed while a
                // drawable is active.
                return this.active != null;
        }
    }

    private void notifyTapped(Entry entry) {
        // Iterates a copy, so a listener may unregister while being notified. A listener
        // implementing both types gets both calls, the single-tap one first.
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof InteractiveDrawableListener) {
                ((InteractiveDrawableListener) listener).onSingleTap(entry.id, entry.drawable);
            }
            if (listener instanceof ImageEventListener) {
                ((ImageEventListener) listener).onDrawableSelected(entry.id, entry.drawable);
            }
        }
    }
}
