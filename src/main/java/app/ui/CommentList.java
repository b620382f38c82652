/*
 * Adapter of a live video's comment list, kept as two lists: comments holds what was added, oldest
 * first, and items holds what is shown. add trims the oldest entries to stay within MAX_SIZE,
 * appends, then rebuilds items from comments. removeComment and reload rebuild too, while refresh
 * and refreshLayout only redraw the current items. Binding sets each row's text by the kind of
 * entry.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The adapter of a live video's comment list: the latest comments, newest at position 0, without hidden ones or the pinned one.
public final class CommentList extends RecyclerView.Adapter<CommentViewHolder> {
    public static final int MAX_SIZE = 100;

    public final LiveCommentsView commentsView;
    public final CommentSource source;
    public final UserSession session;
    public final User author;
    public final boolean allowPinComment;
    public final List comments = new ArrayList();
    public final List items = new ArrayList();
    public CommentModel pinnedComment;

    public CommentList(LiveCommentsView commentsView, CommentSource source, UserSession session, User author, boolean allowPinComment) {
        this.commentsView = commentsView;
        this.source = source;
        this.session = session;
        this.author = author;
        this.allowPinComment = allowPinComment;
    }

    public final void add(LiveCommentItem comment) {
        updateCount(1);
        this.comments.add(comment);
        rebuildItems();
    }

    /**
     * Drops the oldest entries until the incoming ones fit: with 100 stored and incoming 1, one is
     * removed, leaving 99 before add makes it 100; the isEmpty check ends the loop when incoming
     * alone exceeds the cap.
     */
    public final void updateCount(int incoming) {
        while (!this.comments.isEmpty() && this.comments.size() + incoming > MAX_SIZE) {
            this.comments.remove(0);
        }
    }

    public final void removeComment(CommentModel comment) {
        this.comments.remove(comment);
        rebuildItems();
    }

    public final void rebuildItems() {
        this.items.clear();
        for (Object comment : this.comments) {
            // Only CommentModel entries can be hidden or pinned, so join entries and others always
            // pass; a null pinnedComment matches nothing through equals.
            if (comment instanceof CommentModel && (((CommentModel) comment).hidden || comment.equals(this.pinnedComment))) {
                continue;
            }
            // Inserting each at 0 reverses the order, so the newest lands at position 0: comments
            // [a, b, c] become items [c, b, a].
            this.items.add(0, comment);
        }
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void reload() {
        rebuildItems();
    }

    public final void refreshLayout() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_live_comment, parent, false));
    }

    @Override
    public final void onBindViewHolder(CommentViewHolder holder, int position) {
        LiveCommentItem comment = (LiveCommentItem) this.items.get(position);
        // A recycled row drops what its last comment set: a posting comment's fade, a tap.
        holder.containerView.setAlpha(1.0f);
        holder.itemView.setOnClickListener(null);
        if (comment instanceof CommentModel) {
            CommentBinder.bind(holder, (CommentModel) comment, this.commentsView, false);
        } else if (comment instanceof CommentItem) {
            // Who joined: a tap goes to the comment list, which opens the viewers on a join of several.
            holder.commentText.setText(((CommentItem) comment).text);
            holder.itemView.setOnClickListener(view -> this.commentsView.onCommentsLoaded(comment));
        } else {
            // Any other entry shows its author's username, or empty text when it has no user.
            User user = comment.getUser();
            holder.commentText.setText(user != null ? user.getUsername() : "");
        }
    }
}
