package app.ui;

import android.view.View;

// A long press on a feed post's save button hands the post to the feed's save-to-collection action.
public final class SaveLongClickListener implements View.OnLongClickListener {
    public final FeedUfiBarBinder binder;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;

    public SaveLongClickListener(FeedUfiBarBinder binder, FeedItem item, CarouselState state, int position) {
        this.binder = binder;
        this.item = item;
        this.state = state;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        this.binder.actions.onSaveLongClicked(this.item, this.state, this.position);
        return true;
    }
}
