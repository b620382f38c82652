package app.ui;

// What the story editor asks of a capture preview's surface and player: pause, mute, filter, frames and recording.
public interface SurfaceCallbacks {
    default void onSurfaceLost() {
    }

    default void onSurfaceReset() {
    }

    default void pausePlayer() {
    }

    default void pausePlayerAt(int position) {
    }

    default void pauseIfResumed() {
    }

    default void stopFrameUpdates() {
    }

    default void setAudioMuted(boolean muted) {
    }

    default void clearFilter() {
    }

    default void setFilter(PreviewFilter filter) {
    }

    default void processRecording(PreviewFilter filter, int frameIndex, int durationMs, RecordingResult result) {
    }
}
