/*
 * Delays the gifs drawer's search until typing pauses. Each setQuery stores the query and moves
 * the one runnable 300 ms further out. When the runnable finally runs, it hands the stored query
 * to the listener.
 */
package app.ui;

import android.os.Handler;

// Holds back the gifs drawer's search until typing pauses: each new query replaces the pending one.
public final class GifsDrawerState {
    private static final long DELAY_MS = 300;

    public final Handler handler;
    public final Runnable runnable;
    public final GifsDrawerStateListener listener;
    public String query;

    public GifsDrawerState(Handler handler, GifsDrawerStateListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                // The query is read when the runnable runs, not when it is posted, so the latest
                // text is the one searched.
                GifsDrawerState.this.listener.onQuery(GifsDrawerState.this.query);
            }
        };
    }

    public final void setQuery(String query) {
        this.query = query;
        // The pending post is removed before re-posting, so typing "cat" quickly yields one search
        // for "cat", not three.
        HandlerUtil.removeCallbacks(this.handler, this.runnable, 1421184451);
        HandlerUtil.postDelayed(this.handler, this.runnable, DELAY_MS, 1421184451);
    }
}
