/*
 * Serves two kinds of call-to-action tap with one listener. The banner constructor hands the post,
 * its feed position, its carousel page and the holder's icon to the binder's actions. The feed
 * constructor instead stores a closure that reports the feed item and its carousel state.
 */
package app.ui;

import android.view.View;

// A tap on a call-to-action banner or a feed post's call-to-action chevron: the screen opens the post's call to action.
public final class CtaClickListener implements View.OnClickListener {
    private final CtaBannerBinder binder;
    private final Media media;
    private final CtaPosition position;
    private final CtaViewHolder holder;
    private final Runnable feedClick;

    public CtaClickListener(CtaBannerBinder binder, Media media, CtaPosition position, CtaViewHolder holder) {
        this.binder = binder;
        this.media = media;
        this.position = position;
        this.holder = holder;
        this.feedClick = null;
    }

    public CtaClickListener(FeedCtaPresenter presenter, FeedItem item, CarouselState state, CtaViewHolder holder) {
        this.binder = null;
        this.media = null;
        this.position = null;
        this.holder = holder;
        // The selected page is read when the tap runs, not when the listener is built, so a swipe
        // made after binding still reports the page on screen.
        this.feedClick = () -> presenter.callbacks.onCtaClicked(item, state, state.selectedPosition);
    }

    @Override
    public final void onClick(View view) {
        if (this.feedClick != null) {
            this.feedClick.run();
            return;
        }
        this.binder.ctaActions.onMediaCtaTapped(this.media, this.position.feedPosition, this.position.carouselIndex, this.holder.icon);
    }
}
