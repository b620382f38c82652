/*
 * Every callback but one has an empty default, so an implementer overrides only the tray events it
 * handles. A tray item click forwards to onReelsLoaded with the same arguments, so an implementer
 * that overrides only onReelsLoaded still reacts to taps.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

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

    /**
     * ReelTrayAdapter calls this with source "tray" and a copy of the tray's ids; overriding it
     * bypasses onReelsLoaded.
     */
    default void onTrayItemClicked(String reelId, int position, List reelIds, BaseViewHolder holder, String source) {
        onReelsLoaded(reelId, position, reelIds, holder, source);
    }

    default void onReelsLoaded(String reelId, int position, List reelIds, BaseViewHolder holder, String source) {
    }

    /**
     * ReelTrayAdapter calls this once per reel id, with null items and whether the reel is
     * suggested.
     */
    default void onReelSeen(ReelModel reel, int position, FeedItemList items, Boolean seen) {
    }

    default void onPlayAllClicked(RecyclerView recyclerView, String source) {
    }

    default void onTrayLoaded(List reels, List suggestedReels, HighlightTray highlightTray, boolean hasPending) {
    }

    default void openReel(ReelModel reel, int position, List reelIds, String clickLocation, RecyclerView recyclerView, DirectConstants source) {
    }

    default void onItemsChanged(FeedItemList items, TrayItemState state) {
    }
}
