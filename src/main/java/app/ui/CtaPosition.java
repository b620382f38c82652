package app.ui;

// Where a call-to-action banner's post sits: its position in the feed and the shown carousel page.
public final class CtaPosition {
    public final int feedPosition;
    public final int carouselIndex;

    public CtaPosition(int feedPosition, int carouselIndex) {
        this.feedPosition = feedPosition;
        this.carouselIndex = carouselIndex;
    }
}
