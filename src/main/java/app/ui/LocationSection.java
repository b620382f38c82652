package app.ui;

/** The card of a place's about page: a row of its posts, its business account, or both. */
public final class LocationSection {
    public final MediaRow media;
    public final User user;

    public LocationSection(MediaRow media, User user) {
        this.media = media;
        this.user = user;
    }
}
