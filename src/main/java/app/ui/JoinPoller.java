package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.os.SystemClock;

import java.util.List;

// Fetches a live video's new comments (live/<id>/get_comment/) since the newest one seen, one request at a time; its
// answer (ViewerListCallback) goes into the comment list.
public final class JoinPoller {
    public final UserSession session;
    public final Context context;
    public final LoaderManager loaderManager;
    public final LiveCommentController commentController;
    public boolean polling;
    public boolean requestInFlight;
    public boolean firstFetch = true;
    public String broadcastId;
    public long lastCommentTimestamp;
    public long lastRequestTime;

    public JoinPoller(UserSession session, Context context, LoaderManager loaderManager, LiveCommentController commentController) {
        this.session = session;
        this.context = context;
        this.loaderManager = loaderManager;
        this.commentController = commentController;
    }

    public final void poll() {
        if (!this.polling || this.requestInFlight || this.broadcastId == null) {
            return;
        }
        ApiRequest request = new ApiRequestBuilder(this.session).path("live/%s/get_comment/", this.broadcastId)
                .addParam("last_comment_ts", String.valueOf(this.lastCommentTimestamp)).setResponseParser(ViewerListResponse.class).disableCache().build();
        request.callback = new ViewerListCallback(this);
        request.execute();
    }

    // The newest creation time (seconds) of the comments or joins, 0 for none.
    public static long latestTimestamp(List comments) {
        long latest = 0L;
        for (Object comment : comments) {
            latest = Math.max(latest, CommentComparator.timeOf(comment));
        }
        return latest;
    }
}
