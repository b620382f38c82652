package app.ui;

// A post that changed somewhere in the app (its comments, likes or settings).
public final class MediaUpdateEvent implements Event {
    public final Media media;

    public MediaUpdateEvent(Media media) {
        this.media = media;
    }
}
