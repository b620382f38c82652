package app.ui;

import android.view.View;

// Tapping a feed post's direct-reply button hands the post to the feed's reply-to-author action.
public final class DirectReplyClickListener implements View.OnClickListener {
    public final FeedUfiBarBinder binder;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;

    public DirectReplyClickListener(FeedUfiBarBinder binder, FeedItem item, CarouselState state, int position) {
        this.binder = binder;
        this.item = item;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.binder.actions.onDirectReplyClicked(this.item, this.state, this.position);
    }
}
