package app.ui;

// Hands a scrub preview player's start to the video scrubber that owns it.
public final class PresenterCallbacks {
    public final VideoScrubberController scrubber;

    public PresenterCallbacks(VideoScrubberController scrubber) {
        this.scrubber = scrubber;
    }

    public void onPrepared() {
        this.scrubber.onPreviewStart();
    }
}
