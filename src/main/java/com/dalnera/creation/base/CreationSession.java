package com.dalnera.creation.base;

import java.util.ArrayList;
import java.util.List;

/** The creation flow session: its media items in order, its mode and the aspect ratio it crops to. */
public class CreationSession {
    public float aspectRatio = 1f;
    public final List mediaSessions = new ArrayList();
    public boolean orderChanged;
    public boolean galleryMode;
    public boolean photo;
    public Object uploadInfo;
    public Object uploadExtras;

    public List getMediaSessions() {
        return this.mediaSessions;
    }

    public List getVideoSessions() {
        List videoSessions = new ArrayList();
        for (Object item : this.mediaSessions) {
            MediaSession mediaSession = (MediaSession) item;
            if (mediaSession.videoSession != null) {
                videoSessions.add(mediaSession.videoSession);
            }
        }
        return videoSessions;
    }

    public boolean isCarousel() {
        return this.mediaSessions.size() > 1;
    }

    public boolean isPhoto() {
        return this.photo;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    // A copy of the session as it stands, its items in their order.
    public CreationSession snapshot() {
        CreationSession copy = new CreationSession();
        copy.aspectRatio = this.aspectRatio;
        copy.mediaSessions.addAll(this.mediaSessions);
        copy.orderChanged = this.orderChanged;
        copy.galleryMode = this.galleryMode;
        copy.photo = this.photo;
        copy.uploadInfo = this.uploadInfo;
        copy.uploadExtras = this.uploadExtras;
        return copy;
    }
}
