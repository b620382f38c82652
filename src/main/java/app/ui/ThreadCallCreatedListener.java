package app.ui;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.videocall.VideoCallInfo;

// Hears that the call started on a thread was created: the thread now has that call going on, so the next tap joins it.
public final class ThreadCallCreatedListener {
    public final UserSession userSession;
    public final DirectThreadKey threadKey;
    public final String threadId;

    public ThreadCallCreatedListener(UserSession userSession, DirectThreadKey threadKey, String threadId) {
        this.userSession = userSession;
        this.threadKey = threadKey;
        this.threadId = threadId;
    }

    public void onCallCreated(VideoCallInfo call) {
        AnalyticsEventBuilder.create("direct_video_call_created", "direct_thread").put("thread_id", this.threadId).put("call_id", call.callId).log();
        ThreadObject thread = ThreadStore.getInstance(this.userSession).getThreadObject(this.threadKey);
        if (thread != null) {
            synchronized (thread.summary) {
                thread.summary.callServerInfo = call.serverInfo;
            }
        }
    }
}
