package app.ui;

import android.view.View;

// The comment list of a live video as its screen drives it: started on a broadcast, emptied, stopped.
public interface CommentSurface {
    boolean isCommentingAllowed();

    void clearState();

    View getPinnedCommentView();

    void detach();

    void onPositionChanged(int position);

    void onDrawerClosed();
}
