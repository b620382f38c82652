package app.ui;

// A change to the post a comment thread shows redraws the thread.
public final class MediaUpdateListener implements EventListener {
    private final CommentThreadFragment fragment;

    public MediaUpdateListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        MediaUpdateEvent update = (MediaUpdateEvent) event;
        if (this.fragment.media != null && this.fragment.media.equals(update.media) && this.fragment.mView != null) {
            this.fragment.refreshAdapter();
        }
    }
}
