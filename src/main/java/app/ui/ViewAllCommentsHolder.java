/*
 * Looks up a feed row's view-all-comments text view once, so binding code need not search for it
 * again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ViewAllCommentsHolder {
    public final TextView viewAllCommentsText;

    public ViewAllCommentsHolder(View container) {
        this.viewAllCommentsText =
                (TextView) container.findViewById(R.id.row_feed_view_all_comments_text);
    }
}
