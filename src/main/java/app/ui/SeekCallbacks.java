package app.ui;

// What the story editor's scrubber and filter strip tell a capture preview as they move.
public interface SeekCallbacks {
    default void onSeekPosition(int position) {
    }

    default void onTouchUp(SeekBarTarget target, float x, int position) {
    }

    default void onSeekEnd(SeekBarTarget target, boolean pause, int position) {
    }

    default void onSeekFrame(SeekBarTarget target, long timeMs) {
    }

    default void onSeekProgress(SeekBarTarget target) {
    }
}
