/*
 * Puts a sensitive-content cover over a feed post's media and dims the image until its reveal
 * button is tapped; the click listener then undoes both and notifies the screen's delegate. The
 * Media overload wraps the media in a FeedItem and follows the same path.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

// Covers a gated post's media with its sensitive-content warning until the viewer chooses to see it.
public final class MediaGatingBinder {

    public static MediaGatingView createViewHolder(ViewStub stub) {
        return new MediaGatingView(stub);
    }

    public static void bind(MediaGatingView gatingView, FeedItem item, int slideIndex, MediaActionsDelegate delegate, IgProgressImageView imageView) {
        // getCover inflates the stub on first use, which also fills in the title and reveal button
        // used below.
        View cover = gatingView.getCover();
        cover.setVisibility(View.VISIBLE);
        gatingView.title.setText(item.isVideo() ? R.string.media_gating_video_title : R.string.media_gating_photo_title);
        // The image stays faintly visible behind the cover at 10% opacity.
        imageView.setAlpha(0.1f);
        gatingView.revealButton.setOnClickListener(new RevealClickListener(gatingView, item, delegate, imageView));
    }

    public static void bind(MediaGatingView gatingView, Media media, int slideIndex, MediaActionsDelegate delegate, IgProgressImageView imageView) {
        bind(gatingView, FeedItem.forMedia(media), slideIndex, delegate, imageView);
    }

    public static void hide(MediaGatingView gatingView) {
        // The cover is null until the first bind inflates it, so hiding before then does nothing
        // and inflates nothing.
        if (gatingView.cover != null) {
            gatingView.cover.setVisibility(View.GONE);
        }
    }

    // The "see" button of the cover: uncovers the media and tells the screen.
    public static final class RevealClickListener implements View.OnClickListener {
        public final MediaGatingView gatingView;
        public final FeedItem item;
        public final MediaActionsDelegate delegate;
        public final IgProgressImageView imageView;

        public RevealClickListener(MediaGatingView gatingView, FeedItem item, MediaActionsDelegate delegate, IgProgressImageView imageView) {
            this.gatingView = gatingView;
            this.item = item;
            this.delegate = delegate;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            // The item is ungated and the view restored before the delegate hears of the reveal.
            this.item.gated = false;
            this.imageView.setAlpha(1.0f);
            hide(this.gatingView);
            this.delegate.onGatingRevealClicked(this.item);
        }
    }
}
