package app.ui;

import android.content.Context;

// Binds the video-tags indicator of the carousel video page that a swipe brought up, with its taps reported to the screen.
public final class CarouselVideoPageLogger {
    private CarouselVideoPageLogger() {
    }

    public static void log(CommentsView indicator, Media carousel, PlaybackItemState state, VideoTagsDelegate delegate, Context context) {
        Media page = carousel.getCarouselMedia(state.currentIndex);
        VideoIndicatorBinder.bindVideoIndicator(indicator, delegate, page, (CarouselState) state, context, -1);
    }
}
