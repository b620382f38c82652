package app.ui;

import android.support.v7.widget.RecyclerView;

/** The posts tab's list of the quick replies sheet. */
public final class QuickReplyPostsController {
    public final RecyclerView list;

    public QuickReplyPostsController(RecyclerView list) {
        this.list = list;
    }
}
