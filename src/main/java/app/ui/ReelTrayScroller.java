package app.ui;

import android.support.v7.widget.RecyclerView;

// Scrolls the story tray back to its first reel.
public final class ReelTrayScroller {
    private ReelTrayScroller() {
    }

    public static void smoothScrollToStart(RecyclerView trayView) {
        trayView.smoothScrollToPosition(0);
    }
}
