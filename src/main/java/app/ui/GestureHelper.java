/*
 * start and stop bracket one foreground visit on the elapsed-realtime clock, and onResume and
 * onPause drive them. stop logs the visit's length with the source's session key.
 */
package app.ui;

import android.os.SystemClock;

// Measures how long a feed screen stays in the foreground and logs each visit when it ends.
public final class GestureHelper extends BaseController {
    public final Object fragment;
    public final Object host;
    public final UserSession session;
    public Object delegate;
    public SessionSource source;
    /**
     * A value of -1 means no visit is open.
     */
    private long startedAt = -1;

    public GestureHelper(Object fragment, Object host, UserSession session) {
        this.fragment = fragment;
        this.host = host;
        this.session = session;
    }

    public final void start() {
        // A repeated start keeps the first timestamp, so a second resume does not restart the
        // visit.
        if (this.startedAt < 0) {
            this.startedAt = SystemClock.elapsedRealtime();
        }
    }

    public final void stop() {
        if (this.startedAt >= 0) {
            long duration = SystemClock.elapsedRealtime() - this.startedAt;
            // Cleared before logging, so a second stop logs nothing. A start at 10000 ms and a
            // stop at 12500 ms log 2500, and a null source logs a null key.
            this.startedAt = -1;
            AnalyticsEvent.create("feed_time_spent", this.fragment).addString("source", this.source != null ? this.source.getSessionKey() : null).addInt("duration_ms", duration).log();
        }
    }

    @Override
    public void onResume() {
        start();
    }

    @Override
    public void onPause() {
        stop();
    }
}
