package app.ui;

// Loads the trim screen's filmstrip: the frame times first, then the frames that show.
public final class LoadFramesRunnable implements Runnable {
    private final VideoTrimFragment fragment;

    public LoadFramesRunnable(VideoTrimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.thumbnailLoader == null) {
            return;
        }
        if (this.fragment.frameTimes == null) {
            this.fragment.thumbnailLoader.loadFrameTimes(this.fragment);
        } else {
            VideoTrimFragment.updateVisibleFrames(this.fragment, ScrollDirection.RIGHT);
        }
    }
}
