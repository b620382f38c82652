package app.ui;

// What a comment thread's header row asks of the thread: the post it shows and the taps on it.
public final class CommentFragmentEvents {
    private final CommentThreadFragment fragment;

    public CommentFragmentEvents(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final Media getMedia() {
        return this.fragment.media;
    }

    public final void onCaptionTapped() {
        this.fragment.composerController.dismissKeyboard();
    }
}
