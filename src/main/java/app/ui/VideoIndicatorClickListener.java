/*
 * Built per media item. A click hands only that media to the tags delegate; the comments view is
 * kept with it but isn't touched on click.
 */
package app.ui;

import android.view.View;

// Tapping a video's tags indicator shows the people tagged in it.
public final class VideoIndicatorClickListener implements View.OnClickListener {
    public final CommentsView commentsView;
    public final VideoTagsDelegate delegate;
    public final Media media;

    public VideoIndicatorClickListener(CommentsView commentsView, VideoTagsDelegate delegate, Media media) {
        this.commentsView = commentsView;
        this.delegate = delegate;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onVideoTagsClicked(this.media);
    }
}
