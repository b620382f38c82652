package app.ui;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's gestures on its pages: keeps the photo on screen, which its gestures act on, and whether it has loaded.
public final class GestureCallbacks {
    public final ReelViewerFragment fragment;
    public final ReelLoadingVisualization.LoadingState loadingState = new ReelLoadingVisualization.LoadingState();
    public Media shownMedia;
    public IgProgressImageView shownImageView;

    public GestureCallbacks(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    public void onPhotoShown(Media media, IgProgressImageView imageView) {
        this.shownMedia = media;
        this.shownImageView = imageView;
        this.loadingState.mediaId = media == null ? null : media.getId();
        this.loadingState.loaded = imageView != null && imageView.isImageLoaded();
    }
}
