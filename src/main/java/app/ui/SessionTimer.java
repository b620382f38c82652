package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// Counts the milliseconds since a feed session began, updated every second; the end-of-feed demarcator's state reads
// it when the marker is first seen, until the feed stops it as it goes away. It draws no row of its own: EndOfFeedBinder
// draws the marker.
public final class SessionTimer extends BaseRowAdapter<EndOfFeedItem, DemarcatorState> {
    private static final long TICK_MS = 1000L;
    private final long startTime = SystemClock.elapsedRealtime();
    private final Handler handler = new Handler(Looper.getMainLooper());
    public long elapsedTime;

    public SessionTimer(Context context) {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SessionTimer.this.elapsedTime = SystemClock.elapsedRealtime() - SessionTimer.this.startTime;
                SessionTimer.this.handler.postDelayed(this, TICK_MS);
            }
        }, TICK_MS);
    }

    public void stop() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
