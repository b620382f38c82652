package app.ui;

import android.view.View;

// Tapping a feed post's save button saves the post to, or removes it from, the user's collection.
public final class SaveClickListener implements View.OnClickListener {
    public final FeedUfiBarBinder binder;
    public final boolean gated;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;

    public SaveClickListener(FeedUfiBarBinder binder, boolean gated, FeedItem item, CarouselState state, int position) {
        this.binder = binder;
        this.gated = gated;
        this.item = item;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.binder.actions.onSaveClicked(this.item, this.state, this.position, this.gated);
    }
}
