package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Tells the feed's actions when a touch on a post's like bar starts, so a save hint can be offered for that post.
public final class SaveTouchListener implements View.OnTouchListener {
    public final SuggestionHolder holder;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;
    public final FeedActionHandler actions;

    public SaveTouchListener(SuggestionHolder holder, FeedItem item, CarouselState state, int position, FeedActionHandler actions) {
        this.holder = holder;
        this.item = item;
        this.state = state;
        this.position = position;
        this.actions = actions;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && this.holder.item == this.item) {
            this.actions.onBarTouched(this.item, this.state, this.position);
        }
        return false;
    }
}
