package app.ui;

import android.os.Bundle;

/** Makes the comment thread screen for the arguments given. */
public final class CommentThreadBuilder {
    private final Bundle arguments;

    public CommentThreadBuilder(Bundle arguments) {
        this.arguments = arguments;
    }

    public BaseFragment build() {
        CommentThreadFragment fragment = new CommentThreadFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
