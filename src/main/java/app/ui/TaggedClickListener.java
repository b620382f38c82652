package app.ui;

import android.view.View;

// Tapping a tagged post's options button opens the post's options through the row's span delegate.
public final class TaggedClickListener implements View.OnClickListener {
    public final ThemeColors helper;
    public final FeedItem post;
    public final CarouselState state;
    public final int position;

    public TaggedClickListener(ThemeColors helper, FeedItem post, CarouselState state, int position) {
        this.helper = helper;
        this.post = post;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.helper.spanDelegate instanceof OptionsCallbacks) {
            ((OptionsCallbacks) this.helper.spanDelegate).onOptionsOpened(this.post.getMediaId());
        }
    }
}
