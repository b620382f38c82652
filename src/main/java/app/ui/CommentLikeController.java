package app.ui;

// The likes of a comment thread's comments.
public final class CommentLikeController {
    public final CommentThreadAdapter adapter;
    public final CommentThreadFragment fragment;

    public CommentLikeController(CommentThreadAdapter adapter, CommentThreadFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
