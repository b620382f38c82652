/*
 * Adapts one abstract doFrame to both Choreographer posting and plain Runnable posting, building
 * each wrapper lazily and reusing it.
 */
package app.ui;

import android.view.Choreographer;

// Work to run on a later frame, given either as a Choreographer frame callback or as a plain Runnable.
public abstract class FrameCallbackFactory {
    private Choreographer.FrameCallback frameCallback;
    private Runnable runnable;

    public abstract void doFrame(long frameTimeNanos);

    public final Choreographer.FrameCallback getFrameCallback() {
        // Made once and cached, so the object a caller posts is the same one it can later pass to
        // removeFrameCallback.
        if (this.frameCallback == null) {
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    FrameCallbackFactory.this.doFrame(frameTimeNanos);
                }
            };
        }
        return this.frameCallback;
    }

    public final Runnable getRunnable() {
        if (this.runnable == null) {
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    // A Runnable gets no frame time, so the current System.nanoTime() is passed
                    // instead.
                    FrameCallbackFactory.this.doFrame(System.nanoTime());
                }
            };
        }
        return this.runnable;
    }
}
