package app.ui;

// A story row's send: the capture goes to this audience's story.
public final class StoryShareRequest extends StorySetting {
    public final String[] mediaIds;
    public final MediaAudience audience;
    public final UserSession session;
    public final boolean shareToFacebook;

    public StoryShareRequest(String[] mediaIds, MediaAudience audience, UserSession session, boolean shareToFacebook) {
        this.mediaIds = mediaIds;
        this.audience = audience;
        this.session = session;
        this.shareToFacebook = shareToFacebook;
    }
}
