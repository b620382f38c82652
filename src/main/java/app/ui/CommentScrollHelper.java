/*
 * Scrolls the comment list through ListScroller, either to a comment's adapter position, to the
 * top, or to the first row whose view is tagged with a SuggestionHolder. Pixel offsets come from
 * dimension resources read once in the constructor.
 */
package app.ui;

import android.content.Context;
import android.widget.ListView;

import info.greensoft.igplus.R;

/**
 * Contains methods to scroll to a specific target comment or to the top.
 */
public final class CommentScrollHelper extends ListScroller {

    public final int topOffset;
    private final int headerOffset;
    public final Context context;
    public final CommentSelectionState adapter;
    public final UserSession userSession;
    public int targetPosition;
    public int bannerHeight;

    public CommentScrollHelper(Context context, ListView listView, CommentSelectionState adapter, UserSession userSession) {
        super(listView);
        this.adapter = adapter;
        // Both offsets are read once in pixels, so they do not follow later configuration changes
        // to this instance.
        this.topOffset = context.getResources().getDimensionPixelSize(R.dimen.comment_scroll_to_target_comment_top_offset);
        this.headerOffset = context.getResources().getDimensionPixelSize(R.dimen.full_media_header_init_at_top_offset);
        this.context = context;
        this.userSession = userSession;
    }

    /**
     * Scrolls to the row of the given comment.
     */
    public final void scrollToComment(Comment comment) {
        // The position comes from the adapter's id lookup, and the row is scrolled to with a zero
        // offset and animation.
        scrollToPosition(this, adapter.getPositionForId(comment.getCommentId()), 0);
    }

    public static void scrollToPosition(CommentScrollHelper commentScrollHelper, int position, int offset) {
        commentScrollHelper.superScrollTo(position, offset, true);
    }

    private static int findHeaderPosition(CommentScrollHelper commentScrollHelper) {
        // Each row view up to the adapter count is checked in order, and the first row tagged with
        // a SuggestionHolder wins; -1 means no row matched.
        for (int i = 0; i < commentScrollHelper.adapter.getCount(); i++) {
            if (commentScrollHelper.getViewAt(i).getTag() instanceof SuggestionHolder) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scrolls the list back to the top.
     */
    public final void scrollToTop() {
        super.smoothScrollTo(0, 0, true);
    }

    public final void scrollToFirstFlagged() {
        int first = findHeaderPosition(this);
        // A match at index 0 does nothing, as does -1 for no match; only a later row is scrolled
        // to, using the header offset.
        if (first > 0) {
            super.smoothScrollTo(first, this.headerOffset, true);
        }
    }

    private void superScrollTo(int position, int offset, boolean animated) {
        super.scrollTo(position, offset, animated);
    }
}
