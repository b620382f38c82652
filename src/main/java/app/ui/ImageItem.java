package app.ui;

/** One picture of a shared item's grid in a direct message (a hashtag's or a profile's posts, a place's map). */
public final class ImageItem {
    public final ImageCandidate image;

    public ImageItem(ImageCandidate image) {
        this.image = image;
    }
}
