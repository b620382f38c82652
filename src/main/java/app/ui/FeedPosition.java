package app.ui;

import info.greensoft.igplus.R;

// A view inside a feed row that a tooltip can point at.
public enum FeedPosition {
    DIRECT_REPLY_TO_AUTHOR_BUTTON(R.id.row_feed_button_direct_reply_to_author), SHOP(R.id.business_action_button_shop);

    // The view's id in its row.
    public final int viewId;

    FeedPosition(int viewId) {
        this.viewId = viewId;
    }
}
