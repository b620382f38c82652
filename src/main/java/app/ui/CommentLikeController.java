package app.ui;

// The likes of a comment thread's comments.
public final class CommentLikeController {
    public final CommentAdapter2 adapter;
    public final CommentThreadFragment2 fragment;

    public CommentLikeController(CommentAdapter2 adapter, CommentThreadFragment2 fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
