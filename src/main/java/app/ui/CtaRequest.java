package app.ui;

// A call to action opened from a post: the post, its carousel page, its feed position and the key of its source's place.
public final class CtaRequest {
    public final Media media;
    public final int carouselIndex;
    public String key;
    public int position = -1;

    public CtaRequest(Media media, int carouselIndex) {
        this.media = media;
        this.carouselIndex = carouselIndex;
    }
}
