package app.ui;

// When the post's author is found live, the thread shows the live status in its header.
public final class LiveStatusStartCallback {
    private final CommentThreadFragment2 fragment;

    public LiveStatusStartCallback(CommentThreadFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onLiveStarted() {
        this.fragment.liveStatusVisible = true;
        if (this.fragment.mView != null) {
            this.fragment.refreshAdapter();
        }
    }
}
