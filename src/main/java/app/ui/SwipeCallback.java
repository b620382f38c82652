package app.ui;

// A swipe down on a comment thread closes its keyboard.
public final class SwipeCallback {
    private final CommentThreadFragment fragment;

    public SwipeCallback(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSwipe() {
        this.fragment.composerController.dismissKeyboard();
    }
}
