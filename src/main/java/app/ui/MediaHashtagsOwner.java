package app.ui;

// The screen that a post's hashtags request answers to.
public final class MediaHashtagsOwner {
    public final MediaHashtagsListFragment fragment;

    public MediaHashtagsOwner(MediaHashtagsListFragment fragment) {
        this.fragment = fragment;
    }
}
