package app.ui;

// One post that an activity feed story is about (a story of several liked posts holds several).
public final class MediaEntry {
    public String mediaId;

    public MediaEntry(String mediaId) {
        this.mediaId = mediaId;
    }
}
