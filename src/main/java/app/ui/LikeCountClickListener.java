/*
 * On a tap, opens the likers list for one comment: the comment's id goes into the new fragment's
 * arguments under the comment key, which LikesListFragment reads to request comment likers instead
 * of post likers.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

// A comment's like count: opens the list of the people who liked the comment.
public final class LikeCountClickListener implements View.OnClickListener {
    private final CommentRowHelper helper;
    private final Comment comment;

    public LikeCountClickListener(CommentRowHelper helper, Comment comment) {
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.helper.fragment.getActivity();
        // A helper fragment with no activity makes the tap do nothing.
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("LikesListFragment.COMMENT_ID", this.comment.getCommentId());
        LikesListFragment fragment = new LikesListFragment();
        fragment.setArguments(arguments);
        FragmentNavigator navigator = new FragmentNavigator(activity);
        navigator.fragment = fragment;
        navigator.replace();
    }
}
