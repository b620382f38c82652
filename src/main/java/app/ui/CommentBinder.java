/*
 * Binds a live comment into its row holder. bindCommon builds the text as a bold username, a space
 * and the body, and wires the row tap to the listener. bind also dims the row while the comment is
 * still posting.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

// Shows a live comment in its row: the author's name in bold, then the text; a tap opens the comment's menu.
public final class CommentBinder {
    public static void bind(CommentViewHolder holder, CommentModel comment, LiveCommentsView listener, boolean pinned) {
        bindCommon(holder, comment, listener, comment.text);
        // Rows still posting are drawn at half opacity, and every other status resets to full,
        // which matters when a recycled holder last showed a posting comment.
        holder.containerView.setAlpha(comment.status == CommentStatus.Posting ? 0.5f : 1.0f);
    }

    public static void bindCommon(CommentViewHolder holder, CommentModel comment, LiveCommentsView listener, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        User user = comment.getUser();
        if (user != null && user.getUsername() != null) {
            builder.append(user.getUsername());
            // The bold span covers only the username, from 0 to the current length, and is set
            // before the space and text are appended; EXCLUSIVE_EXCLUSIVE keeps the appended text
            // out of it.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        if (text != null) {
            builder.append(text);
        }
        holder.commentText.setText(builder);
        holder.commentText.setVisibility(View.VISIBLE);
        // The tap hands the bound comment itself to the listener's onCommentsLoaded.
        holder.itemView.setOnClickListener(view -> listener.onCommentsLoaded(comment));
    }
}
