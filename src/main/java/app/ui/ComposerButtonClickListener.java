/*
 * Each listener is bound to one post and its carousel state, and a tap hands both to the
 * comment-thread config of the binder.
 */
package app.ui;

import android.view.View;

// Tapping a post's comment button opens the post's comment thread.
public final class ComposerButtonClickListener implements View.OnClickListener {
    public final ComposerButtonBinder binder;
    public final FeedItem item;
    public final CarouselState state;

    public ComposerButtonClickListener(ComposerButtonBinder binder, FeedItem item, CarouselState state) {
        this.binder = binder;
        this.item = item;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is not read; the post and state stored at construction decide which
        // thread opens.
        this.binder.commentThread.openCommentThread(this.item, this.state);
    }
}
