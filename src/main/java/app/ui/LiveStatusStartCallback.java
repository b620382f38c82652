package app.ui;

// When the post's author is found live, the thread shows the live status in its header.
public final class LiveStatusStartCallback {
    private final CommentThreadFragment fragment;

    public LiveStatusStartCallback(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLiveStarted() {
        this.fragment.liveStatusVisible = true;
        if (this.fragment.mView != null) {
            this.fragment.refreshAdapter();
        }
    }
}
