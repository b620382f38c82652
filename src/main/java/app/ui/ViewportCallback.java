package app.ui;

// Follows a comment thread while it is shown: on return the thread's rows are drawn again.
public final class ViewportCallback implements LifecycleListener {
    private final CommentThreadFragment fragment;

    public ViewportCallback(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResume() {
        if (this.fragment.media != null && this.fragment.commentAdapter != null) {
            this.fragment.refreshAdapter();
        }
    }
}
