package app.ui;

// Whether a post's comment thread shows the call-to-action banner: the post, or its shown carousel page, carries a call to action.
public final class ViewUtilsFeed {
    private ViewUtilsFeed() {
    }

    public static boolean isEligible(Media media, int carouselIndex) {
        Media shown = media.isCarousel() ? media.getCarouselItem(carouselIndex) : media;
        return shown != null && shown.getCtaLink() != null;
    }
}
