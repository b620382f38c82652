/*
 * Every method has an empty default, so a listener implements only the scrub events it needs. Each
 * callback gets the VideoScrubberController that raised it.
 */
package app.ui;

// Told what the user does with the video scrubber: opened, moved, let go and dismissed.
public interface ScrubCallbacks {
    default void onScrubberOpened(VideoScrubberController scrubber) {
    }

    default void onScrubProgress(VideoScrubberController scrubber, int positionMs) {
    }

    /**
     * Passes both a progress value and a position in milliseconds.
     */
    default void onScrubEnded(VideoScrubberController scrubber, int progress, int positionMs) {
    }

    default void onScrubDismissed(VideoScrubberController scrubber, boolean cancelled, int positionMs) {
    }

    default void onScrubStart(VideoScrubberController scrubber) {
    }

    default void onScrubStateChanged(VideoScrubberController scrubber, boolean scrubbing, int positionMs) {
    }

    /**
     * Unlike the other callbacks, this one passes the position as a long.
     */
    default void onScrubPositionChanged(VideoScrubberController scrubber, long positionMs) {
    }

    default void onScrubDragged(VideoScrubberController scrubber, float offset, int positionMs) {
    }
}
