/*
 * Binds the row that expands, pages or collapses a comment's replies. All four view types share
 * one layout and holder. bindItem maps the ReplyKind to a slot, and getView reads that slot as the
 * position to choose the label and click listener. The initial and previous rows go through
 * ReplyViewHelper with different strings; the more row uses the more count from the comment's
 * reply counts, and the hide row has a fixed label.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Adapter for the "view replies" row.
 */
public final class ViewRepliesAdapter extends BaseRowAdapter {
    private final Context context;

    private final CommentEventCallbacks listener;

    public ViewRepliesAdapter(Context context, CommentEventCallbacks callbacks) {
        this.context = context;
        this.listener = callbacks;
    }

    @Override
    public final int getViewTypeCount() {
        // One type per ReplyKind: Initial is 0, Previous 1, More 2 and Hide 3.
        return 4;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object state, Object data) {
        View view = convertView;
        // Every type inflates the same layout, so the holder setup is shared and done once per
        // view.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_view_replies, parent, false);

            RepliesHolder holder = new RepliesHolder();
            holder.root = (ViewGroup) view;
            holder.text = (TextView) view.findViewById(R.id.row_view_replies_text);
            view.setTag(holder);
        }

        switch (position) {
            case 0:
                // Initial and Previous differ only in their strings; both labels use the
                // previous-replies count from the comment.
                ReplyViewHelper.bindRepliesButton(this.context, (RepliesHolder) view.getTag(),
                        (Comment) state, this.listener, R.string.view_replies, R.string.view_replies_no_count);
                return view;
            case 1:
                ReplyViewHelper.bindRepliesButton(this.context, (RepliesHolder) view.getTag(),
                        (Comment) state, this.listener, R.string.view_previous_replies, R.string.view_previous_replies_no_count);
                return view;

            case 2:
                Context viewContext = this.context;
                RepliesHolder holder = (RepliesHolder) view.getTag();
                Comment comment = (Comment) state;
                CommentEventCallbacks eventCallbacks = this.listener;

                int moreRepliesCount = comment.getReplyCounts().moreCount;
                // Same rule as the helper, but for moreCount: a positive count is formatted into
                // the label; otherwise the count-free text is shown and an error is logged. The
                // click listener is set either way.
                if (moreRepliesCount > 0) {
                    holder.text.setText(viewContext.getResources().getString(R.string.view_more_replies, moreRepliesCount));
                } else {
                    holder.text.setText(viewContext.getResources().getString(R.string.view_more_replies_no_count));
                    Logger.error("comments", "No view more replies count for comment " + comment.getCommentId());
                }

                holder.root.setOnClickListener(new ViewMoreRepliesClickListener(viewContext, holder, eventCallbacks, comment));

                return view;
            case 3:
                Context contextRepliesView = this.context;
                RepliesHolder replyHolder = (RepliesHolder) view.getTag();
                Comment commentReplies = (Comment) state;
                CommentEventCallbacks eventCallbacksReplies = this.listener;

                // Hide needs no count; its listener receives only the callbacks and the comment.
                replyHolder.text.setText(contextRepliesView.getResources().getString(R.string.hide_replies));
                replyHolder.root.setOnClickListener(new HideRepliesClickListener(eventCallbacksReplies, commentReplies));

                return view;
        }

        // Reached only when the position is outside 0 to 3.
        throw new IllegalArgumentException("Unknown view type: " + position);
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object data, Object data2) {
        Comment comment = (Comment) data;
        ReplyKind replyKind = (ReplyKind) data2;

        // A kind outside these four cases binds nothing.
        switch (replyKind) {
            case Initial:
                rowViewHolder.bind(0, comment, replyKind);
                break;

            case Previous:
                rowViewHolder.bind(1, comment, replyKind);
                break;

            case More:
                rowViewHolder.bind(2, comment, replyKind);
                break;

            case Hide:
                rowViewHolder.bind(3, comment, replyKind);
                break;
        }
    }
}
