/*
 * Runs a main-thread loop about every 16 ms that turns elapsed time into 0 to 1 progress for the
 * current story item. It reports each tick through onSliderProgress and ends with
 * onPhotoTimerComplete. Elapsed time is the sum banked at each pause plus the span since
 * resumedAtMs, so pause then start resumes where it stopped. Starting a new item calls stop first,
 * which clears the old item's time.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.dalnera.feed.widget.IgProgressImageView;

// Times how long a photo (or a video not yet tapped to play) stays in the story viewer, and tells the listener when its time is up.
public final class PhotoTimerController implements Runnable {
    private static final long TICK_MS = 16L;
    public final ReelPhotoListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public ReelItem currentItem;
    public IgProgressImageView imageView;
    public long durationMs;
    public float progress;
    private long elapsedMs;
    private long resumedAtMs;
    private boolean running;

    public PhotoTimerController(ReelPhotoListener listener) {
        this.listener = listener;
    }

    public final void start(ReelItem item, IgProgressImageView imageView, long durationMs, boolean startNow) {
        stop();
        this.currentItem = item;
        this.imageView = imageView;
        this.durationMs = durationMs;
        this.listener.updatePhotoDuration(item);
        if (startNow) {
            start();
        }
    }

    public final void start() {
        // The running guard keeps a second run loop from being posted; with no item there is
        // nothing to time.
        if (this.running || this.currentItem == null) {
            return;
        }
        this.running = true;
        this.resumedAtMs = SystemClock.elapsedRealtime();
        this.handler.post(this);
    }

    public final void pause() {
        if (!this.running) {
            return;
        }
        // Banks the run so far: resumed at 1000 and paused at 2500 adds 1500 ms.
        this.elapsedMs += SystemClock.elapsedRealtime() - this.resumedAtMs;
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    public final void stop() {
        // Pending ticks are removed first, so no queued run reads the cleared item.
        this.handler.removeCallbacks(this);
        this.running = false;
        this.currentItem = null;
        this.imageView = null;
        this.elapsedMs = 0L;
        this.progress = 0.0F;
    }

    public final void release() {
        stop();
    }

    @Override
    public final void run() {
        if (!this.running) {
            return;
        }
        long elapsed = this.elapsedMs + SystemClock.elapsedRealtime() - this.resumedAtMs;
        // For example, 3000 of 5000 ms gives 0.6, and the result is capped at 1. A duration of
        // zero or less completes on the first tick.
        this.progress = this.durationMs > 0L ? Math.min(1.0F, (float) elapsed / (float) this.durationMs) : 1.0F;
        this.listener.onSliderProgress(this.currentItem, this.progress);
        if (this.progress >= 1.0F) {
            // running is cleared before the callback, so a listener that starts the next item from
            // onPhotoTimerComplete is not stopped by the guard in start().
            this.running = false;
            this.listener.onPhotoTimerComplete(this.currentItem);
            return;
        }
        this.handler.postDelayed(this, TICK_MS);
    }
}
