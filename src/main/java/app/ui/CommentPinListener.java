/*
 * Fetches a live broadcast's join requests, bypassing the cache, and shows their total on the
 * panel's newRequestsBadge. onBroadcastId marks the listener active and starts load. The request's
 * success callback stores the total in count and then sets the badge's text and visibility. reset
 * clears only active and count and leaves the badge as it is.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The host's requests to join (live/<id>/get_join_requests/): their count shows on the host's badge.
public final class CommentPinListener {
    public final Context context;
    public final UserSession session;
    public final LoaderManager loaderManager;
    public final LiveHostPanel panel;
    public boolean active;
    public int count;

    public CommentPinListener(Context context, UserSession session, LoaderManager loaderManager, LiveHostPanel panel) {
        this.context = context;
        this.session = session;
        this.loaderManager = loaderManager;
        this.panel = panel;
    }

    public final void onBroadcastId(String broadcastId) {
        this.active = true;
        load(broadcastId);
    }

    public final void load(String broadcastId) {
        // Without a broadcast id no request is made, and count and the badge keep their last
        // values.
        if (broadcastId == null) {
            return;
        }
        ApiRequest request = new ApiRequestBuilder(this.session).path("live/%s/get_join_requests/", broadcastId)
                .setResponseParser(JoinRequests.class).disableCache().build();
        request.callback = new RequestCallback<JoinRequests>() {
            @Override
            public void onSuccess(JoinRequests requests) {
                CommentPinListener.this.count = requests.totalCount;
                // The panel may have no badge, and count is updated either way.
                if (CommentPinListener.this.panel.newRequestsBadge != null) {
                    CommentPinListener.this.panel.newRequestsBadge.setText(String.valueOf(requests.totalCount));
                    // A total of zero hides the badge as GONE, so it takes no space; a total of 3
                    // shows "3".
                    CommentPinListener.this.panel.newRequestsBadge.setVisibility(requests.totalCount > 0 ? View.VISIBLE : View.GONE);
                }
            }
        };
        request.execute();
    }

    public final void reset() {
        this.active = false;
        this.count = 0;
    }

    // The number of requests to join a broadcast.
    public static final class JoinRequests extends ApiResponse {
        public int totalCount;

        @Override
        protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
            if ("total_count".equals(fieldName)) {
                // total_count is read as an int, and any other field goes to ApiResponse's own
                // parsing.
                this.totalCount = jsonParser.getValueAsInt();
                return true;
            }
            return super.parseField(fieldName, jsonParser);
        }
    }
}
