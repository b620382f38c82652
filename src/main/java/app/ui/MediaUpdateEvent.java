package app.ui;

// A post that changed somewhere in the app (its comments, likes or settings); with no post, the feed's posts as a whole.
public final class MediaUpdateEvent implements Event {
    public final Media media;

    public MediaUpdateEvent() {
        this(null);
    }

    public MediaUpdateEvent(Media media) {
        this.media = media;
    }
}
