package app.ui;

import android.support.v7.widget.RecyclerView;

// Told what happens in an in-feed story or highlights tray: shown, bound, hidden, watch-all, skipped; gives the viewer registry.
public interface StoriesCallbacks extends ReelTrayListener {
    ControllerRegistry getControllerRegistry();

    default void onWatchAllShown() {
        onPlayAllShown();
    }

    default void onWatchAllClicked(RecyclerView trayView, String reelId, int unseenCount) {
        onPlayAllClicked(trayView, "in_feed_tray");
    }

    default void onTrayBound(RowsHolder.ReelList items, TrayData trayData) {
    }

    default void onTrayHidden(String sessionId, String trayId, String reason) {
        onTrayEvent(reason, trayId, sessionId);
    }

    default void logSkipped(String trayId, String trackingToken, String reason) {
        onTrayEvent(reason, trayId, trackingToken);
    }
}
