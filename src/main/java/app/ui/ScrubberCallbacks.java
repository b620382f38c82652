package app.ui;

// Told how a video scrubber's preview moves.
public interface ScrubberCallbacks {
    default void onScrubFinished() {
    }

    default void onPreviewStart() {
    }

    default void onTextureSizeChanged() {
    }

    default void onReset() {
    }

    default boolean isPreviewLocked() {
        return false;
    }
}
