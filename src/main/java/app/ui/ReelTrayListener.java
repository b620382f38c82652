package app.ui;

import java.util.List;

// Told what happens in a reel tray.
public interface ReelTrayListener {
    default void onReelViewed(ReelModel reel) {
    }

    default void onReelUpdated(ReelModel reel) {
    }

    default void onReelDismissed(ReelModel reel) {
    }

    default void onHighlightRemoved(ReelModel reel) {
    }

    default void onAddSuggestedHighlight(String reelId, int position, List reelIds) {
    }

    default void onTrayItemLongClicked(String reelId, int position, List reelIds) {
    }

    default void onReelsFailed(String reelId, int position, List reelIds) {
    }

    default void onArchiveClicked() {
    }

    default void onPlayAllShown() {
    }

    default void onTrayScrollStateChanged(int state) {
    }

    default void onTrayEvent(String event, String reelId, String source) {
    }
}
