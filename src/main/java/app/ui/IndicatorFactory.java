package app.ui;

import android.view.View;
import android.view.ViewStub;

// Makes and binds the slide indicator over a post's media: shown for carousels, with the current slide of the count.
public final class IndicatorFactory {

    // The indicator of a post's media group, inflated from its stub the first time a carousel shows it.
    public static final class Holder {
        public final ViewStub stub;
        public CarouselSlideView view;

        public Holder(ViewStub stub) {
            this.stub = stub;
        }
    }

    public static Holder createHolder(ViewStub stub) {
        return new Holder(stub);
    }

    public static void bind(Holder holder, FeedItem item, CarouselState state) {
        if (!item.isCarousel() && holder.view == null) {
            return;
        }
        if (holder.view == null) {
            holder.view = createIndicator(holder.stub);
        }
        bindIndicator(holder.view, item, state);
        state.setIndicatorView(holder.view);
    }

    public static CarouselSlideView createIndicator(ViewStub stub) {
        return (CarouselSlideView) stub.inflate();
    }

    public static void bindIndicator(CarouselSlideView indicator, Media media, CarouselState state) {
        bindIndicator(indicator, FeedItem.forMedia(media), state);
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
