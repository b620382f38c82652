package app.ui;

import android.content.Context;

// Logs what happens to a request to join a live video: who asked, for which broadcast, before how many viewers.
public final class RequestLogger {
    public final Context context;
    public final BaseFragment fragment;
    public String userId;
    public String broadcastId;
    public int viewerCount;

    public RequestLogger(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static AnalyticsEventBuilder event(RequestLogger logger, RequestEvent event) {
        return AnalyticsEventBuilder.create("ig_live_request_to_join_" + event.getValue(), logger.fragment)
                .addString("a_pk", logger.userId).addString("b_pk", logger.broadcastId).addInt("viewer_count", logger.viewerCount);
    }
}
