/*
 * Handles the comment list shown over a reel. Tapping a normal comment builds a menu from two
 * possible entries: delete when the session user is the owner of this view, and report when the
 * comment is by someone else. Reel playback is paused while that menu is open and resumed when the
 * drawer closes. Clearing empties the adapter instead of tearing the view down.
 */
package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.ArrayList;
import java.util.List;

import info.greensoft.igplus.R;

public final class ReelCommentController extends LiveCommentsView implements CommentSurface {

    public final ReelViewerFragment fragment;
    private final FeatureFlags settings;

    public ReelCommentController(User user, View anchorView, BaseFragment parentFragment, UserSession service,
                                 CommentDataSource commentDataSource, FeatureFlags settings, ReelViewerFragment fragment) {
        super(anchorView, parentFragment, service, user, commentDataSource, settings.isTablet());

        this.settings = settings;
        this.fragment = fragment;
    }

    @Override
    public final boolean canCollapse() {
        return !this.settings.isTablet();
    }

    @Override
    public final void clearState() {
        // Rebuilding after the clear makes the adapter's items reflect the now-empty list.
        this.commentAdapter.comments.clear();
        this.commentAdapter.rebuildItems();
    }

    @Override
    public final View getPinnedCommentView() {
        return getPinnedView();
    }

    @Override
    public final void detach() {
        onStop();
    }

    // The list scrolled to a position: away from the newest comment it collapses (LiveCommentsView).
    @Override
    public final void onPositionChanged(int position) {
        onScrollOffsetChanged(position);
    }

    @Override
    public final boolean isCommentingAllowed() {
        // Commenting is allowed unless the experiment flag disables it.
        return !ExperimentFlags.commentingDisabledFlag.get();
    }

    @Override
    public final void onCommentsLoaded(LiveCommentItem comment) {
        if (comment.getType() == CommentType.Normal) {
            CommentModel commentModel = (CommentModel) comment;

            CommentMenuBuilder menuBuilder = this.getCommentMenuBuilder();
            // Delete is offered on one's own reel.
            boolean isReelCommentFromSelf = this.session.getUserId().equals(this.user.getId());

            List list = new ArrayList();

            if (isReelCommentFromSelf) {
                list.add(menuBuilder.context.getString(R.string.delete_comment));
            }

            // Report is offered only for comments written by someone other than the current user.
            if (!menuBuilder.currentUser.equals(commentModel.getUser())) {
                list.add(menuBuilder.context.getString(R.string.report_comment));
            }

            CharSequence[] finalItems = (CharSequence[]) list.toArray(new CharSequence[list.size()]);

            // Example: your own comment on someone else's reel yields no entries, so playback is
            // not paused and no menu opens.
            if (finalItems.length > 0) {
                // Playback is paused with the reason "dialog" before the menu opens;
                // onDrawerClosed resumes it.
                ReelViewerFragment.pausePlayback(fragment, "dialog");

                getCommentMenuBuilder().show(listener, commentModel, finalItems,
                        getBlockUserHelper(), rootView, this, null, this, this.settings, this, this);
            }
        }
    }

    @Override
    public final void onDrawerClosed() {
        // Playback resumes only if the reel is still visible.
        ReelViewerFragment.resumePlaybackIfVisible(fragment);
    }
}
