/*
 * SpringSystem keeps a list of moving springs and steps them from a Choreographer frame callback.
 * getInstance gives one shared system, while create makes a separate one. Spring.start calls
 * activate, which adds the spring and posts the callback when the calling thread has a Looper.
 * Each doFrame advances every active spring by the time since the last frame, drops those that
 * come to rest, tells the system listeners, and posts again while any spring is still moving.
 */
package app.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

// Steps every moving Spring on each display frame until all are at rest.
public final class SpringSystem extends SpringFactory implements Choreographer.FrameCallback, SpringSystemProvider {
    private static SpringSystem instance;
    private final List<Spring> active = new ArrayList<>();
    private final List<SpringSystemListener> systemListeners = new ArrayList<>();
    private boolean scheduled;
    private long lastFrameMs = -1;

    public static synchronized SpringSystem getInstance() {
        if (instance == null) {
            instance = new SpringSystem();
        }
        return instance;
    }

    public static SpringSystem get() {
        return getInstance();
    }

    public static SpringSystem create() {
        return new SpringSystem();
    }

    @Override
    public SpringSystem getSpringSystem() {
        return this;
    }

    /**
     * The return type overrides Spring createSpring(), so SheetAnimator is a kind of Spring, built
     * on this system.
     */
    @Override
    public SheetAnimator createSpring() {
        return new SheetAnimator(this);
    }

    public Spring createSpring(SpringConfig config) {
        return new Spring(this).setSpringConfig(config);
    }

    /**
     * The contains check keeps each spring in the list only once. On a thread without a Looper no
     * callback is posted, and the spring waits until a later activate posts one.
     */
    void activate(Spring spring) {
        if (!this.active.contains(spring)) {
            this.active.add(spring);
        }
        if (Looper.myLooper() != null) {
            // Posted again even while scheduled: a frame callback dropped with its queue would leave every spring still.
            this.scheduled = true;
            // Clearing the last frame time makes the next frame count as 16 ms instead of the time
            // since an earlier run.
            this.lastFrameMs = -1;
            Choreographer.getInstance().removeFrameCallback(this);
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public boolean isIdle() {
        return this.active.isEmpty();
    }

    public List<Spring> getActiveSprings() {
        return new ArrayList<>(this.active);
    }

    public void addListener(SpringSystemListener listener) {
        if (!this.systemListeners.contains(listener)) {
            this.systemListeners.add(listener);
        }
    }

    public void removeListener(SpringSystemListener listener) {
        this.systemListeners.remove(listener);
    }

    void deactivate(Spring spring) {
        this.active.remove(spring);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        long now = SystemClock.uptimeMillis();
        // Frames 20 ms apart give 0.02 s; Spring itself caps each step at 0.064 s.
        double seconds = this.lastFrameMs < 0 ? 0.016d : (now - this.lastFrameMs) / 1000.0d;
        this.lastFrameMs = now;
        // The loop works on a copy because advance calls listeners that may start or stop springs
        // and so change the active list.
        for (Spring spring : new ArrayList<>(this.active)) {
            if (spring.advance(seconds)) {
                this.active.remove(spring);
            }
        }
        for (SpringSystemListener listener : new ArrayList<>(this.systemListeners)) {
            listener.onSpringUpdate(this);
        }
        if (this.active.isEmpty()) {
            this.scheduled = false;
        } else {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
