/*
 * Fans the story viewer's events out to every added listener in the order they were added, and
 * answers questions about the viewer by asking them in that order. Event methods loop over a copy
 * of the list, so a listener may add another while being called; the new one is not called in that
 * round. Query methods walk the list itself and stop at the first listener that answers yes, or,
 * for the scrub width, at the first positive value.
 */
package app.ui;

import app.ReelPageHolder;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Hands the story viewer's events to the listeners added to it, and asks them about the viewer's state. */
public class ReelViewerListenerManager {
    /** One listener of the viewer; each method is optional. */
    public interface Listener {
        /**
         * Defaults do nothing and answer false or 0, so a listener overrides only what it handles.
         */
        default void onItemSelected(ReelPlaybackHolder holder, ReelItem item) {
        }

        default void onReelRefreshed(ReelModel reel) {
        }

        default void onItemSettled(ReelItem item, ReelPageHolder holder) {
        }

        default void onPlaybackPaused() {
        }

        default void onPlaybackResumed() {
        }

        default void onSeek(int positionMs) {
        }

        default void onScrubStarted(int position, int duration) {
        }

        default void onScrubPositionChanged(int position, int duration) {
        }

        default void onScrubEnd() {
        }

        default void onKeyboardHeightChanged(int height) {
        }

        default void onInteractiveItemFinished() {
        }

        default void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        default void onReelSeen() {
        }

        default void onReelViewed() {
        }

        default void onClear() {
        }

        default boolean onSwipeUp() {
            return false;
        }

        default boolean consumesSwipeDown() {
            return false;
        }

        default boolean isHandlingTap() {
            return false;
        }

        default boolean isShowingOverlay() {
            return false;
        }

        default boolean isLandscape() {
            return false;
        }

        default boolean isCobroadcastFinished() {
            return false;
        }

        default float getScrubWidth() {
            return 0.0F;
        }
    }

    /**
     * Insertion order is both call order and priority in the queries.
     */
    public final List<Listener> listeners = new ArrayList<>();

    /**
     * Duplicates are kept out by equals, so adding the same listener twice leaves one entry and
     * one call per event.
     */
    public void add(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Every listener is told to clear, but none is removed from the list.
     */
    public void clearAll() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onClear();
        }
    }

    public void onItemSelected(ReelPlaybackHolder holder, ReelItem item) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onItemSelected(holder, item);
        }
    }

    public void onItemSettled(ReelItem item, ReelPageHolder holder) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onItemSettled(item, holder);
        }
    }

    public void onReelRefreshed(ReelModel reel) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onReelRefreshed(reel);
        }
    }

    public void onPlaybackPaused() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackPaused();
        }
    }

    public void onPlaybackResumed() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackResumed();
        }
    }

    public void onSeek(int positionMs) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSeek(positionMs);
        }
    }

    /**
     * Same as onSeek: each listener's onSeek gets the position.
     */
    public void notifySeek(int positionMs) {
        onSeek(positionMs);
    }

    public void onScrubStarted(int position, int duration) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onScrubStarted(position, duration);
        }
    }

    public void onScrubPositionChanged(int position, int duration) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onScrubPositionChanged(position, duration);
        }
    }

    public void notifyScrubEnd() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onScrubEnd();
        }
    }

    public void onKeyboardHeightChanged(int height) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onKeyboardHeightChanged(height);
        }
    }

    public void onInteractiveItemFinished() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onInteractiveItemFinished();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void notifyReelSeen() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onReelSeen();
        }
    }

    public void notifyReelViewed() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onReelViewed();
        }
    }

    /**
     * Asks in order and stops at the first listener that takes the swipe. If the second of three
     * returns true, the third is never asked.
     */
    public boolean onSwipeUp() {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener.onSwipeUp()) {
                return true;
            }
        }
        return false;
    }

    public boolean consumesSwipeDown() {
        // Walks the live list, so a listener that adds another listener while answering can make
        // the ArrayList iterator throw ConcurrentModificationException.
        for (Listener listener : listeners) {
            if (listener.consumesSwipeDown()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHandlingTap() {
        for (Listener listener : listeners) {
            if (listener.isHandlingTap()) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowingOverlay() {
        for (Listener listener : listeners) {
            if (listener.isShowingOverlay()) {
                return true;
            }
        }
        return false;
    }

    public boolean isLandscape() {
        for (Listener listener : listeners) {
            if (listener.isLandscape()) {
                return true;
            }
        }
        return false;
    }

    public boolean isCobroadcastFinished() {
        for (Listener listener : listeners) {
            if (listener.isCobroadcastFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first positive width wins: widths 0, 320 and 500 give 320. When no listener reports one,
     * the result is 0.
     */
    public float getScrubWidth() {
        for (Listener listener : listeners) {
            float width = listener.getScrubWidth();
            if (width > 0.0F) {
                return width;
            }
        }
        return 0.0F;
    }
}
