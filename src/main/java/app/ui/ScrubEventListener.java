package app.ui;

// Told when a scrub preview's surface is ready to play on and when it goes, and when the screen pauses and resumes.
public interface ScrubEventListener {
    void createPresenter(VideoSource videoSource, PreviewOptions previewOptions);

    void releasePresenter(VideoSource videoSource);

    default void onPause() {
    }

    default void onResume() {
    }
}
