/*
 * Run after the adapter is rebound, it puts the row at position at the saved top offset shifted by
 * extraOffset pixels.
 */
package app.ui;

import android.widget.ListView;

// Puts a rebound list back at the row and offset it showed before.
public final class ScrollRestoreRunnable implements Runnable {
    private final ListView listView;
    private final int position;
    private final ScrollSnapshot snapshot;
    private final int extraOffset;

    public ScrollRestoreRunnable(ListView listView, int position, ScrollSnapshot snapshot, int extraOffset) {
        this.listView = listView;
        this.position = position;
        this.snapshot = snapshot;
        this.extraOffset = extraOffset;
    }

    @Override
    public final void run() {
        // A negative position is clamped to row 0. For example, position -1 with topOffset -20 and
        // extraOffset 8 puts row 0 at -12 px.
        this.listView.setSelectionFromTop(Math.max(0, this.position), this.snapshot.topOffset + this.extraOffset);
    }
}
