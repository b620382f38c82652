/*
 * A click handler for a comment author's avatar. With a reel given, it opens that reel through the
 * session's controller registry; otherwise it launches the author's profile in a modal activity
 * built from the comment's user.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A comment author's avatar: plays the author's story when a ring shows one, else opens the author's profile.
public final class RingClickListener implements View.OnClickListener {
    private final CommentRowHelper helper;
    private final ReelModel reel;
    private final Comment comment;

    public RingClickListener(CommentRowHelper helper, ReelModel reel, CommentRowHolder holder, Comment comment) {
        this.helper = helper;
        this.reel = reel;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        CommentThreadFragment fragment = this.helper.fragment;
        // Without an activity the fragment is detached, so nothing is opened.
        if (fragment.getActivity() == null) {
            return;
        }
        // A non-null reel wins, and the return keeps the profile from opening as well.
        if (this.reel != null) {
            ApiClient.instance.getControllerRegistry(fragment.getActivity(), this.helper.session).openReel(this.reel, 0, null, null, null, false, DirectConstants.UNKNOWN);
            return;
        }
        User user = this.comment.getUser();
        // The profile bundle carries the author's id and username plus the viewer's session user
        // id, which is also handed to the launcher.
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
        arguments.putString("UserDetailFragment.EXTRA_USER_NAME", user.getUsername());
        arguments.putString("IgSessionManager.USER_ID", this.helper.session.userId);
        new ModalLauncher(ModalActivity.class, "profile", arguments, fragment.getActivity(), this.helper.session.userId).launch(fragment.getActivity());
    }
}
