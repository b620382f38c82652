package app.ui;

import android.view.View;
import android.view.ViewStub;

// Makes and binds the slide indicator over a post's media: shown for carousels, with the current slide of the count.
public final class IndicatorFactory {

    public static CarouselSlideView createIndicator(ViewStub stub) {
        return (CarouselSlideView) stub.inflate();
    }

    public static void bindIndicator(CarouselSlideView indicator, FeedItem item, CarouselState state) {
        if (!item.isCarousel()) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.setContentDescription((Math.max(0, state.currentIndex) + 1) + "/" + item.getCarouselSize());
    }
}
