package app.ui;

import com.dalnera.realtimeclient.RealtimeOperation;
import com.dalnera.realtimeclient.RealtimeOperation$Type;

import org.json.JSONObject;

// A session's handler of the direct inbox's realtime operations: a message that comes in (pushed to the device) is
// applied to its thread, fetched first if the device doesn't hold it yet.
public final class DirectInboxHandler {
    public static final String TAG = "DirectInboxHandler";
    // The push category of a direct message.
    public static final String PUSH_CATEGORY = "direct_v2_message";
    public final UserSession userSession;

    private DirectInboxHandler(UserSession userSession) {
        this.userSession = userSession;
    }

    public static synchronized DirectInboxHandler getInstance(UserSession userSession) {
        DirectInboxHandler handler = userSession.getService(DirectInboxHandler.class);
        if (handler == null) {
            handler = new DirectInboxHandler(userSession);
            userSession.putService(DirectInboxHandler.class, handler);
        }
        return handler;
    }

    // A pushed message: its thread and the message as the server gives it.
    public void onPush(JSONObject push) {
        String threadId = push.optString("thread_id", null);
        JSONObject item = push.optJSONObject("item");
        if (threadId != null && item != null) {
            String path = "/direct_v2/threads/" + threadId + "/items/" + item.optString("item_id");
            handle(threadId, new DirectRealtimeMessageOperation(this, new RealtimeOperation(RealtimeOperation$Type.add, path, item.toString())));
        }
    }

    public void handle(final String threadId, final RealtimeOperationListener listener) {
        DirectItem thread = ShareContext.getInstance(this.userSession).getThreadSummary(threadId);
        if (thread != null) {
            listener.onOperation(thread);
            listener.onComplete();
            return;
        }
        DirectItem unknown = new DirectItem();
        unknown.threadId = threadId;
        ThreadResolver.getInstance(this.userSession).resolve(unknown, new RequestCallback<DirectThreadResponse>() {
            @Override
            public void onSuccess(DirectThreadResponse response) {
                DirectItem loaded = ShareContext.getInstance(DirectInboxHandler.this.userSession).getThreadSummary(threadId);
                if (loaded != null) {
                    listener.onOperation(loaded);
                }
                listener.onComplete();
            }
        }, null);
    }
}
