package app.ui;

import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * Shows the offline comment NUX tooltip once.
 */
public final class OfflineCommentNuxRunnable implements Runnable {
    public final CommentThreadFragment mFragment;
    public final Comment mComment;

    public OfflineCommentNuxRunnable(CommentThreadFragment commentThreadFragment, Comment comment) {
        this.mFragment = commentThreadFragment;
        this.mComment = comment;
    }

    /**
     * Posted to run later, so the fragment's view or list may be gone by then; those cases, and an
     * already seen NUX, end the run without showing anything.
     */
    @Override
    public final void run() {
        // Only proceed while the fragment still has its view and the NUX has not been seen yet
        if (this.mFragment.mView != null && this.mFragment.getListView() != null && !UserPrefs.forSession(this.mFragment.userSession).prefs.getBoolean("seen_offline_comment_nux", false)) {
            // The tooltip anchors on the comment's avatar, so the comment row must be visible.
            int minListPos = this.mFragment.getListViewSafe().getFirstVisiblePosition();
            // The comment's row must be among the visible rows, because its child view is fetched
            // by offset from the first visible position.
            int maxListPos = this.mFragment.getListViewSafe().getLastVisiblePosition();
            int commentPos = this.mFragment.commentAdapter.getPositionForId(this.mComment.getCommentId());
            // A position outside the visible range, including any negative value the adapter might
            // return, skips the tooltip without marking it seen, so a later run can still show it.
            if (commentPos < minListPos || commentPos > maxListPos) {
                return;
            }
            // Anchor below the avatar when the comment is the only visible row, above it otherwise.
            boolean anchorUnderComment = this.mFragment.getListViewSafe().getChildCount() == 1;
            int offset = 0;
            if (anchorUnderComment) {
                // With a single visible row the tooltip goes below the avatar, so the row's
                // vertical padding is added to move it clear of the row.
                offset = this.mFragment.getResources().getDimensionPixelOffset(R.dimen.row_comment_vertical_padding);
            }
            TooltipBuilder builder = new TooltipBuilder(this.mFragment.getActivity(),
                    new TooltipText(this.mFragment.getResources().getString(R.string.offline_comment_nux)));
            builder.parentView = (ViewGroup) this.mFragment.getListView().getParent();
            TooltipBuilder anchored = builder.anchorTo(
                    CommentThreadFragment.scaledAvatarSize(this.mFragment, 1.0),
                    CommentThreadFragment.scaledAvatarSize(this.mFragment, anchorUnderComment ? 0.5 : -0.5) + offset,
                    true,
                    this.mFragment.getListView().getChildAt(commentPos - minListPos).findViewById(R.id.row_comment_imageview));
            anchored.position = anchorUnderComment ? TooltipPosition.BELOW_ANCHOR : TooltipPosition.ABOVE_ANCHOR;
            anchored.style = TooltipStyle.DEFAULT_STYLE;
            anchored.autoDismiss = true;
            anchored.build().show();
            // The seen flag is written only after the tooltip is shown, so the NUX appears at most
            // once per session's preferences.
            UserPrefs.forSession(this.mFragment.userSession).prefs.edit().putBoolean("seen_offline_comment_nux", true).apply();
        }
    }
}
