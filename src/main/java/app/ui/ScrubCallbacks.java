package app.ui;

// Told what the user does with the video scrubber: opened, moved, let go and dismissed.
public interface ScrubCallbacks {
    default void onScrubberOpened(VideoScrubberController scrubber) {
    }

    default void onScrubProgress(VideoScrubberController scrubber, int positionMs) {
    }

    default void onScrubEnded(VideoScrubberController scrubber, int progress, int positionMs) {
    }

    default void onScrubDismissed(VideoScrubberController scrubber, boolean cancelled, int positionMs) {
    }
}
