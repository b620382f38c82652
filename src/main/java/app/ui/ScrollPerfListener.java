package app.ui;

import android.os.SystemClock;
import android.widget.AbsListView;

// Logs each scroll of a feed once it comes to rest: how long it lasted and how many scroll frames it drew.
public final class ScrollPerfListener implements AbsListView.OnScrollListener {
    public final AnalyticsModule module;
    private long startedAt = -1;
    private int frames;

    public ScrollPerfListener(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            if (startedAt < 0) {
                startedAt = SystemClock.uptimeMillis();
                frames = 0;
            }
        } else if (startedAt >= 0) {
            AnalyticsEvent.create("feed_scroll_perf", module).addInt("duration_ms", SystemClock.uptimeMillis() - startedAt)
                    .addInt("frames", frames).send();
            startedAt = -1;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (startedAt >= 0) {
            frames++;
        }
    }
}
