package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Sends a GIF picked in the thread composer's drawer to a direct thread, by the GIF service's id.
public final class AnimatedMediaAction extends DirectAction {
    public final GifMedia media;

    public AnimatedMediaAction(DirectThreadKey threadKey, GifMedia media, Long lastTimestamp, long timestamp) {
        super(threadKey, lastTimestamp, timestamp);
        this.media = media;
    }

    @Override
    public MessageType getType() {
        return MessageType.ANIMATED_MEDIA;
    }

    // The GIF shows in the thread as it is sent.
    @Override
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = super.createMessage(session);
        message.content = this.media;
        return message;
    }

    @Override
    protected String getEndpoint() {
        return "animated_media";
    }

    @Override
    protected void addParams(ApiRequestBuilder builder) {
        builder.addParam("id", this.media.id);
    }
}
