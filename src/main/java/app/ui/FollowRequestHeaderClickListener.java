package app.ui;

import android.view.View;

/** A tap on the followers list's follow requests header: the requests open. */
public final class FollowRequestHeaderClickListener implements View.OnClickListener {
    public final FollowActionListener listener;
    public final FollowRequestSummary summary;

    public FollowRequestHeaderClickListener(FollowActionListener listener, FollowRequestSummary summary) {
        this.listener = listener;
        this.summary = summary;
    }

    @Override
    public void onClick(View view) {
        this.listener.openFollowRequests();
    }
}
