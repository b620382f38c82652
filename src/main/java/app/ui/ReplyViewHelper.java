/*
 * Static helpers that set a replies row's label and click handling.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ReplyViewHelper {
    public static void showLoadingReplies(Context context, RepliesHolder holder) {
        holder.text.setText(context.getResources().getString(R.string.loading_replies));
        // Clearing the listener stops taps from doing anything while replies load.
        holder.root.setOnClickListener(null);
    }

    public static void bindRepliesButton(Context context, RepliesHolder holder, Comment comment, CommentEventCallbacks eventCallbacks, int textResId, int noCountTextResId) {
        int previousRepliesCount = comment.getReplyCounts().previousCount;
        // With no positive count, the count-free text is shown and an error is logged; the row
        // still gets its click listener.
        if (previousRepliesCount > 0) {
            holder.text.setText(context.getResources().getString(textResId, previousRepliesCount));
        } else {
            holder.text.setText(context.getResources().getString(noCountTextResId));
            Logger.error("comments", "No view previous replies count for comment " + comment.getCommentId());
        }

        holder.root.setOnClickListener(new RepliesClickListener(context, holder, eventCallbacks, comment));
    }
}
