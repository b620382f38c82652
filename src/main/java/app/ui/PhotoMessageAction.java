package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Sends a photo picked in the thread composer's gallery to a direct thread, by its upload's id: the photo shows in the
// thread from its file at once, as sending.
public final class PhotoMessageAction extends DirectAction {
    public final MediaItem photo;

    public PhotoMessageAction(DirectThreadKey threadKey, MediaItem photo, Long lastTimestamp, long timestamp) {
        super(threadKey, lastTimestamp, timestamp);
        this.photo = photo;
    }

    @Override
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = super.createMessage(session);
        MediaMessageContent content = new MediaMessageContent();
        content.mediaItem = this.photo;
        content.photoPath = this.photo.filePath;
        content.aspectRatio = this.photo.aspectRatio;
        message.content = content;
        message.mediaContent = content;
        return message;
    }

    @Override
    public MessageType getType() {
        return MessageType.MEDIA;
    }

    @Override
    protected String getEndpoint() {
        return "configure_photo";
    }

    @Override
    protected void addParams(ApiRequestBuilder builder) {
        builder.addParam("upload_id", this.photo.pendingId);
    }
}
