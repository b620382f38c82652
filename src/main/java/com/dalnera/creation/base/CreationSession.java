package com.dalnera.creation.base;

import java.util.ArrayList;
import java.util.List;

/** The creation flow session: its media items in order, its mode and the aspect ratio it crops to. */
public class CreationSession {
    public float B = 1f;
    public final List N = new ArrayList();
    public boolean J;
    public boolean galleryMode;
    public boolean photo;
    public Object D;
    public Object O;

    public List H() {
        return this.N;
    }

    public List getVideoSessions() {
        List videoSessions = new ArrayList();
        for (Object item : this.N) {
            MediaSession mediaSession = (MediaSession) item;
            if (mediaSession.videoSession != null) {
                videoSessions.add(mediaSession.videoSession);
            }
        }
        return videoSessions;
    }

    public boolean N() {
        return isCarousel();
    }

    public boolean isCarousel() {
        return this.N.size() > 1;
    }

    public boolean isPhoto() {
        return this.photo;
    }

    public float getAspectRatio() {
        return this.B;
    }

    // A copy of the session as it stands, its items in their order.
    public CreationSession snapshot() {
        CreationSession copy = new CreationSession();
        copy.B = this.B;
        copy.N.addAll(this.N);
        copy.J = this.J;
        copy.galleryMode = this.galleryMode;
        copy.photo = this.photo;
        copy.D = this.D;
        copy.O = this.O;
        return copy;
    }
}
