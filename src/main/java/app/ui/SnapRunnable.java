/*
 * Each run moves the header one frame's worth toward targetOffset and reposts itself every 16 ms.
 * Once the header is within one step, it lands exactly on the target, sets finished and asks the
 * list to lay out again. Setting finished also turns any pending run into a no-op.
 */
package app.ui;

import android.os.SystemClock;
import android.widget.ListView;

// Slides a list header the rest of the way to shown or hidden, a step a frame, after a scroll stops.
public final class SnapRunnable implements Runnable {
    private static final long SNAP_DURATION_MS = 200;
    private static final long FRAME_MS = 16;
    private final ListHeaderSlider slider;
    public float targetOffset;
    public boolean expand;
    public boolean finished;
    public ListView list;

    public SnapRunnable(ListHeaderSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        if (this.finished) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The speed is one header height per 200 ms: 16 ms elapsed on a 200 px header moves 16 px.
        // Elapsed time is floored at 1 ms.
        float step = Math.max(1, now - this.slider.lastAnimTime) * this.slider.headerHeight / SNAP_DURATION_MS;
        this.slider.lastAnimTime = now;
        float gap = this.targetOffset - this.slider.getRemainingOffset();
        if (Math.abs(gap) <= step) {
            ListHeaderSlider.applyOffsetDelta(this.slider, -gap, false);
            this.finished = true;
            if (this.list != null) {
                this.list.requestLayout();
            }
            return;
        }
        ListHeaderSlider.applyOffsetDelta(this.slider, this.expand ? -step : step, false);
        HandlerUtil.postDelayed(this.slider.handler, this, FRAME_MS, -325125096);
    }
}
