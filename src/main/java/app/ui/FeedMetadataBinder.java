/*
 * Builds and fills the row under a feed post that offers to show all of its comments. createView
 * makes a full-width row that holds one text view and tags the row with its holder. bind later
 * sets that text's visibility and wording from the item's comment count.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Binds the "view all comments" line under a feed post.
public final class FeedMetadataBinder {
    public final FeedActionHandler actionHandler;
    public final boolean compact;

    /**
     * Same as the two-argument form with compact set to false.
     */
    public FeedMetadataBinder(FeedActionHandler actionHandler) {
        this(actionHandler, false);
    }

    public FeedMetadataBinder(FeedActionHandler actionHandler, boolean compact) {
        this.actionHandler = actionHandler;
        this.compact = compact;
    }

    public static LinearLayout createView(Context context, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setId(R.id.row_feed_view_all_comments_text);
        row.addView(text);
        // The holder is stored as the row's tag, so the caller can get it back from the row and
        // pass it to bind.
        row.setTag(new ViewAllCommentsHolder(row));
        return row;
    }

    public final void bind(ViewAllCommentsHolder holder, FeedItem item) {
        // A null item counts as zero comments, which hides the text; the plural string is still
        // set, so a count of 3 picks the plural form and fills in 3.
        int count = item == null ? 0 : item.getCommentCount();
        holder.viewAllCommentsText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.viewAllCommentsText.setText(holder.viewAllCommentsText.getResources().getQuantityString(R.plurals.view_all_comments, count, count));
    }
}
