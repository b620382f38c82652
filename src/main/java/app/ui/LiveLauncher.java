package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Starts live videos: a quick start creates the broadcast ahead with the camera's preview size; the capture screen then takes it over.
public final class LiveLauncher {
    public static final LiveLauncher INSTANCE = new LiveLauncher();
    public ApiRequest pendingBroadcast;
    public String pendingUserId;

    public final void startLive(Context context, LoaderManager loaderManager, UserSession user, int previewWidth, int previewHeight, boolean employeeOnly) {
        if (this.pendingBroadcast != null && user.userId.equals(this.pendingUserId)) {
            return;
        }
        this.pendingUserId = user.userId;
        this.pendingBroadcast = new ApiRequestBuilder(user).configurePost().path("live/create/")
                .addParam("preview_width", String.valueOf(previewWidth))
                .addParam("preview_height", String.valueOf(previewHeight))
                .addParam("internal_only", employeeOnly ? "1" : "0")
                .setResponseParser(ApiResponse.class).disableCache().build();
        CommentLoaderManager.load(context, loaderManager, this.pendingBroadcast);
    }

    public final ApiRequest launch() {
        ApiRequest broadcast = this.pendingBroadcast;
        this.pendingBroadcast = null;
        this.pendingUserId = null;
        return broadcast;
    }

    // The story viewer's live pages get their controller (comments, joins, the live's end), which hears the viewer's
    // events as one of its listeners; the viewer's listener list keeps it, so this app-wide instance holds nothing.
    public final void attach(UserSession session, Activity activity, Object host, Object listeners, Object playbackHost,
            Object commentHost, Object dismissHost, Object joinHost, Object endHost, Object source, String sessionId) {
        LiveCobroadcastController controller = new LiveCobroadcastController(session, activity, (BaseFragment) host,
                (ReelViewerFragment) playbackHost, (ReelViewerFragment) commentHost, (ReelViewerFragment) dismissHost,
                (AnalyticsSession) joinHost, (DirectConstants) source, sessionId);
        ((ReelViewerListenerManager) listeners).add(controller);
    }

    public final void retry(String broadcastId, UserSession session, RetryReason reason, ReelModel reel, RequestCallback callback) {
        ApiRequest request = ApiRequestFactory.createBroadcastRequest(session, broadcastId);
        request.callback = callback;
        request.execute();
    }
}
