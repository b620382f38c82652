package app.ui;

import android.view.View;

// Tapping a feed post's call-to-action text tells the feed's media actions which post and carousel page it was.
public final class FeedCtaClickListener implements View.OnClickListener {
    public final FeedMediaFeedbackBinder binder;
    public final FeedItem item;
    public final CarouselState state;

    public FeedCtaClickListener(FeedMediaFeedbackBinder binder, FeedItem item, CarouselState state) {
        this.binder = binder;
        this.item = item;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        this.binder.listener.onCtaClicked(this.item, this.state);
    }
}
