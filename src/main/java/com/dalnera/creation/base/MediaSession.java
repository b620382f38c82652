package com.dalnera.creation.base;

import app.ui.MediaType;

// One media item of a creation session: whether it is a photo or a video, and the id the gallery loader keeps it under.
public class MediaSession {
    public final MediaType mediaType;
    public final String mediaId;
    public PhotoSession photoSession;
    public VideoSession videoSession;

    public MediaSession(MediaType type, String mediaId) {
        this.mediaType = type;
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return this.mediaId;
    }
}
