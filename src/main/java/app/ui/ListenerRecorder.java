/*
 * Logs a "list_impression" event for a list's first visible row each time that row changes. It
 * logs only while impression logging is on and the device is not low-end. All the work happens in
 * onScroll, and the only state it keeps is the last first-visible position. Scroll state changes
 * do nothing.
 */
package app.ui;

import android.content.Context;
import android.widget.AbsListView;

/** Logs which rows of a list were shown, where the impression and scroll logging gates allow it. */
public final class ListenerRecorder implements AbsListView.OnScrollListener {
    public final Context context;
    public final UserSession session;
    public final Object module;
    public final boolean lowEndDevice;
    public final boolean impressionLogging;
    public final boolean scrollLogging;
    /**
     * Starts at -1, which no list position can equal, so the first onScroll that passes the gates
     * always logs.
     */
    private int lastFirstVisible = -1;

    public ListenerRecorder(Context context, UserSession session, Object module, boolean lowEndDevice, boolean impressionLogging, boolean scrollLogging) {
        this.context = context;
        this.session = session;
        this.module = module;
        this.lowEndDevice = lowEndDevice;
        this.impressionLogging = impressionLogging;
        this.scrollLogging = scrollLogging;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires many times while row 3 stays on top, but the event is logged once; it is
        // logged again when row 4 comes to the top. If the gates are closed, the remembered
        // position is not updated.
        if (this.impressionLogging && !this.lowEndDevice && firstVisibleItem != this.lastFirstVisible) {
            this.lastFirstVisible = firstVisibleItem;
            // The position is sent as a string, not a number.
            AnalyticsEvent.create("list_impression", AnalyticsEvent.moduleName(this.module)).put("position", String.valueOf(firstVisibleItem)).log();
        }
    }
}
