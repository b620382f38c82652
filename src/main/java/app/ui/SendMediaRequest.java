/*
 * Builds a direct media share. The message drawn in the conversation gets the typed text and the
 * post from the media cache, which is also its content. The request goes to the media_share
 * endpoint with the media id, plus the text and entry key only when they are present.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// Sends a post to a direct conversation, with the words typed for it: the post shows in the conversation at once.
public class SendMediaRequest extends DirectAction {
    public final DirectShareContext context;

    public SendMediaRequest(DirectShareContext context) {
        // The thread key comes from the first recipient alone, so the context must hold at least
        // one recipient or get(0) throws.
        this(context, DirectShareHelper.threadKeyOf((DirectShareTarget) context.recipients.get(0)), Clock.now());
    }

    protected SendMediaRequest(DirectShareContext context, com.dalnera.model.direct.DirectThreadKey threadKey, long timestamp) {
        super(threadKey, null, timestamp);
        this.context = context;
    }

    @Override
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = super.createMessage(session);
        message.text = this.context.text;
        message.sharedMedia = MediaCache.instance.getMedia(this.context.mediaId);
        message.content = message.sharedMedia;
        return message;
    }

    @Override
    public MessageType getType() {
        return MessageType.MEDIA_SHARE;
    }

    @Override
    protected String getEndpoint() {
        return "media_share";
    }

    @Override
    protected void addParams(ApiRequestBuilder builder) {
        builder.addParam("media_id", this.context.mediaId);
        // Null or empty text adds no text param, so a blank caption is left out of the request
        // rather than sent as an empty value.
        if (this.context.text != null && !this.context.text.isEmpty()) {
            builder.addParam("text", this.context.text);
        }
        // The entry point goes out as its key, and only when one was given.
        if (this.context.entryPoint != null) {
            builder.addParam("entry", this.context.entryPoint.key);
        }
    }
}
