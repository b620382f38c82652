package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

import org.json.JSONArray;

import java.util.UUID;

// A direct message action in the session's queue: its client context id, its thread and times, and the request that sends it.
public abstract class DirectAction {
    public final String id = UUID.randomUUID().toString();
    public final DirectThreadKey threadKey;
    public final Long lastTimestamp;
    public final long timestamp;
    public int attempts;
    // Whom a share to Direct went to and what kind of share it was, for the screens that confirm it.
    public com.dalnera.model.direct.DirectShareTarget shareTarget;
    public String shareType;
    public boolean isReaction;

    protected DirectAction(DirectThreadKey threadKey, Long lastTimestamp, long timestamp) {
        this.threadKey = threadKey;
        this.lastTimestamp = lastTimestamp;
        this.timestamp = timestamp;
    }

    public abstract MessageType getType();

    // The message this action puts in its thread while it is sent, or null when it sends none.
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = new DirectMessage();
        message.clientContext = this.id;
        message.clientItemId = this.id;
        message.threadId = this.threadKey.threadId;
        message.userId = session.userId;
        message.senderId = session.userId;
        message.sender = session.getUser();
        message.type = getType();
        message.messageType = message.type;
        message.timestampMicros = this.timestamp * 1000;
        message.uploadStatus = MediaUploadStatus.UPLOADING;
        return message;
    }

    protected abstract String getEndpoint();

    protected abstract void addParams(ApiRequestBuilder builder);

    public ApiRequest buildRequest(UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session).configurePost()
                .path("direct_v2/threads/broadcast/%s/", getEndpoint())
                .addParam("action", "send_item")
                .addParam("client_context", this.id);
        if (this.threadKey.threadId != null) {
            builder.addParam("thread_ids", new JSONArray().put(this.threadKey.threadId).toString());
        } else {
            builder.addParam("recipient_users", new JSONArray().put(new JSONArray(this.threadKey.recipientIds)).toString());
        }
        addParams(builder);
        return builder.setResponseParser(ApiResponse.class).disableCache().build();
    }
}
