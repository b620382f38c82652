package app.ui;

import android.support.v7.widget.DefaultItemAnimator;

// Fades new live comments in; a changed comment is redrawn in place.
public final class CommentItemAnimator extends DefaultItemAnimator {
    public CommentItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(150);
    }
}
