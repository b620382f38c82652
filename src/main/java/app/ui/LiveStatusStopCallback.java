package app.ui;

// When the post's author stops being live, the thread takes the live status away; with the preview on it keeps the last frame.
public final class LiveStatusStopCallback {
    private final CommentThreadFragment fragment;
    private final boolean previewEnabled;

    public LiveStatusStopCallback(CommentThreadFragment fragment, boolean previewEnabled) {
        this.fragment = fragment;
        this.previewEnabled = previewEnabled;
    }

    public final void onLiveStopped() {
        this.fragment.liveStatusVisible = this.previewEnabled;
        if (this.fragment.mView != null) {
            this.fragment.refreshAdapter();
        }
    }
}
