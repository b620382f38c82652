/*
 * A click listener that captures a feed item, its carousel state, position and gating flag when it
 * is built, and on a tap forwards them to the binder's actions.onCommentClicked.
 */
package app.ui;

import android.view.View;

// Tapping a feed post's comment button hands the post to the feed's comment action.
public final class CommentClickListener implements View.OnClickListener {
    public final FeedUfiBarBinder binder;
    public final boolean gated;
    public final FeedItem item;
    public final CarouselState state;
    public final int position;
    public final SuggestionHolder holder;

    public CommentClickListener(FeedUfiBarBinder binder, boolean gated, FeedItem item, CarouselState state, int position, SuggestionHolder holder) {
        this.binder = binder;
        this.gated = gated;
        this.item = item;
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The values captured at construction are passed on, so the tap reports the row as it was
        // when bound.
        this.binder.actions.onCommentClicked(this.item, this.state, this.position, this.gated);
    }
}
