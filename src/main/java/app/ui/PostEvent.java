package app.ui;

// Posted when the viewer's new post has been shared.
public final class PostEvent implements Event {
    public final Media media;

    public PostEvent(Media media) {
        this.media = media;
    }
}
