/*
 * Holds the views of one carousel video page and serves them through MediaHeaderCallbacks. Most
 * getters return the stored views, but `getTagsView` always returns null. The holder also listens
 * for carousel state changes and brings back the cover image when its own page stops playing.
 * `carouselState` and `slideView` are not set by this class's code, so the getters that return
 * them give null until they are assigned.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.MediaActionsView;

// The views of one video page of a carousel, kept as the page view's tag; it follows its carousel's state.
public final class VideoViewHolder implements MediaStateListener, MediaHeaderCallbacks {
    public final View mediaGroup;
    public final IgProgressImageView imageView;
    public final MediaActionsView actionsView;
    public final BadgeView subtitleHolder;
    public final ViewStub nuxStub;
    public View nuxView;
    private VideoNuxView nuxBanner;
    public final MainMediaHolder mainMediaHolder;
    public final MediaGatingView gatingView;
    public final WatchAndMoreHolder watchAndMoreHolder;
    /**
     * Kept here but not read by this class.
     */
    public final MediaCarouselController playButtonController;
    public final CommentsView overlayView;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final boolean tagIndicatorEnabled;
    public CarouselState carouselState;
    public CarouselSlideView slideView;

    public VideoViewHolder(MediaFrameLayout mediaGroup, IgProgressImageView imageView, MediaActionsView actionsView, BadgeView subtitleHolder, ViewStub nuxStub, MainMediaHolder mainMediaHolder, MediaGatingView gatingView, ImageIndicatorHolder watchAndMoreHolder, MediaCarouselController playButtonController, OverlayView overlayView, boolean tagIndicatorEnabled) {
        this.mediaGroup = mediaGroup;
        this.imageView = imageView;
        this.actionsView = actionsView;
        this.subtitleHolder = subtitleHolder;
        this.nuxStub = nuxStub;
        this.mainMediaHolder = mainMediaHolder;
        this.gatingView = gatingView;
        // Keeps only the passed holder's stub, wrapped in a new WatchAndMoreHolder.
        this.watchAndMoreHolder = new WatchAndMoreHolder(watchAndMoreHolder.stub);
        this.playButtonController = playButtonController;
        // Casts the overlay; a view that is not a CommentsView throws ClassCastException here.
        this.overlayView = (CommentsView) overlayView;
        this.tagIndicatorEnabled = tagIndicatorEnabled;
    }

    public final View getView() {
        return this.mediaGroup;
    }

    public final VideoNuxView getNuxView() {
        // Built on first use and reused afterwards, so each holder has at most one NUX view.
        if (this.nuxBanner == null) {
            this.nuxBanner = new VideoNuxView(this);
        }
        return this.nuxBanner;
    }

    @Override
    public IgProgressImageView getHeaderImage() {
        return this.imageView;
    }

    @Override
    public MediaActionsView getMediaActionsView() {
        return this.actionsView;
    }

    @Override
    public View getHeaderView() {
        return this.mediaGroup;
    }

    @Override
    public PlaybackItemState getVideoHolder() {
        // Returns null until `carouselState` has been assigned.
        return this.carouselState;
    }

    @Override
    public MediaContainer getMediaContainer() {
        // Casts the media group; this holds only if the frame layout passed to the constructor is
        // a MediaContainer.
        return (MediaContainer) this.mediaGroup;
    }

    @Override
    public TagsView getTagsView() {
        // This page offers no tags view.
        return null;
    }

    @Override
    public CommentsView getCommentsView() {
        return this.overlayView;
    }

    @Override
    public CarouselSlideView getIndicatorView() {
        return this.slideView;
    }

    @Override
    public void onStateChanged(CarouselState state, int change) {
        // Compares identity, so updates meant for other pages are ignored. Only a state that is
        // not playing shows the image again; this method never hides it.
        if (state == this.carouselState && !state.isPlaying) {
            this.imageView.setVisibility(View.VISIBLE);
        }
    }
}
