/*
 * Looks up the row's container, text container and text view once, so binders can use the final
 * fields directly.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The views of one live comment row.
public class CommentViewHolder extends BaseViewHolder {
    public final View containerView;
    public final View textContainer;
    public final TextView commentText;

    /**
     * Each field is null when the passed view has no child with that id.
     */
    public CommentViewHolder(View view) {
        super(view);
        this.containerView = view.findViewById(R.id.live_comment_container);
        this.textContainer = view.findViewById(R.id.live_comment_text_container);
        this.commentText = (TextView) view.findViewById(R.id.live_comment_text);
    }
}
