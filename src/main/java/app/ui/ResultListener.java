package app.ui;

// The photo preview's names for pausing and resuming what it shows: pausePlayback is its pausePlayer.
public interface ResultListener extends SurfaceCallbacks {
    default void pauseOverlay() {
    }

    default void pausePlayback() {
    }

    @Override
    default void pausePlayer() {
        pausePlayback();
    }

    default void resumeOverlay() {
    }

    default void resumeRecording() {
    }
}
