package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Fetches a live video's new comments (live/<id>/get_comment/) since the last one seen, one request at a time, into its
// comment list's queue.
public final class JoinPoller {
    public final UserSession session;
    public final Context context;
    public final LoaderManager loaderManager;
    public final LiveCommentController controller;
    public boolean running;
    public boolean fetching;
    public String broadcastId;
    public long lastFetchTime;

    public JoinPoller(UserSession session, Context context, LoaderManager loaderManager, LiveCommentController controller) {
        this.session = session;
        this.context = context;
        this.loaderManager = loaderManager;
        this.controller = controller;
    }

    public final void poll() {
        if (!this.running || this.fetching || this.broadcastId == null) {
            return;
        }
        this.fetching = true;
        ApiRequest request = new ApiRequestBuilder(this.session).path("live/%s/get_comment/", this.broadcastId)
                .addParam("last_comment_ts", String.valueOf(this.lastFetchTime)).setResponseParser(CommentsResponse.class).disableCache().build();
        request.callback = new RequestCallback<CommentsResponse>() {
            @Override
            public void onSuccess(CommentsResponse response) {
                if (!JoinPoller.this.running || JoinPoller.this.controller.pending == null) {
                    return;
                }
                List<CommentModel> fresh = new ArrayList<>();
                for (CommentModel comment : response.comments) {
                    if (comment.createdAt > JoinPoller.this.lastFetchTime) {
                        fresh.add(comment);
                    }
                }
                for (CommentModel comment : fresh) {
                    JoinPoller.this.lastFetchTime = Math.max(JoinPoller.this.lastFetchTime, comment.createdAt);
                }
                LiveCommentController.addComments(JoinPoller.this.controller, fresh, Collections.emptyList(),
                        response.delayMs > 0 ? response.delayMs : JoinPoller.this.controller.delayMs, false);
            }

            @Override
            public void onFinish() {
                JoinPoller.this.fetching = false;
            }
        };
        request.execute();
    }

    // A page of a live video's comments, oldest first, and the pace the backend asks the list to show them at.
    public static final class CommentsResponse extends ApiResponse {
        public final List<CommentModel> comments = new ArrayList<>();
        public int delayMs;

        @Override
        protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
            if ("comments".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    CommentModel comment = new CommentModel();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String name = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("pk".equals(name)) {
                            comment.id = jsonParser.getValueAsString();
                        } else if ("text".equals(name)) {
                            comment.text = jsonParser.getValueAsString();
                        } else if ("created_at".equals(name)) {
                            comment.createdAt = jsonParser.getValueAsLong();
                        } else if ("user".equals(name)) {
                            comment.user = User.parseFromJson(jsonParser);
                            comment.userId = comment.user != null ? comment.user.getId() : null;
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    this.comments.add(comment);
                }
                return true;
            }
            if ("live_seconds_per_comment".equals(fieldName)) {
                this.delayMs = jsonParser.getValueAsInt() * 1000;
                return true;
            }
            return super.parseField(fieldName, jsonParser);
        }
    }
}
