/*
 * Gathers the views of a fixed media header and exposes them through the media header callback
 * interface, so shared media code can drive them. The constructor finds each view by id. The page
 * indicator and the play button come from view stubs that are passed to their factories. The
 * header container serves as both the media container and the header view. Tag and comment views
 * are not offered, and callers get null for both. The video holder is never assigned here, so it
 * stays null until code elsewhere sets it.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

public final class CanvasMediaHeaderHolder implements MediaHeaderCallbacks {
    public IgProgressImageView headerImage;
    public MediaFrameLayout headerContainer;
    public View headerOverlay;
    public CarouselSlideView indicator;
    public MediaActionsView mediaActions;
    public PlayButton playButton;
    public PlaybackItemState videoHolder;

    @Override
    public final MediaContainer getMediaContainer() {
        return this.headerContainer;
    }

    @Override
    public final IgProgressImageView getHeaderImage() {
        return this.headerImage;
    }

    @Override
    public final MediaActionsView getMediaActionsView() {
        return this.mediaActions;
    }

    @Override
    public final TagsView getTagsView() {
        return null;
    }

    @Override
    public final CommentsView getCommentsView() {
        return null;
    }

    @Override
    public final View getHeaderView() {
        return this.headerContainer;
    }

    @Override
    public final CarouselSlideView getIndicatorView() {
        return this.indicator;
    }

    @Override
    public final PlaybackItemState getVideoHolder() {
        return this.videoHolder;
    }

    public CanvasMediaHeaderHolder(View view) {
        this.headerImage = (IgProgressImageView) view.findViewById(R.id.fixed_media_header_image);
        this.headerOverlay = view.findViewById(R.id.fixed_media_header_overlay);
        this.headerContainer = (MediaFrameLayout) view.findViewById(R.id.fixed_media_header_container);
        this.mediaActions = (MediaActionsView) view.findViewById(R.id.fixed_media_header_media_actions);
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.fixed_media_header_indicator_stub);
        // The factory receives the stub and returns the indicator view that this holder keeps.
        this.indicator = IndicatorFactory.createIndicator(viewStub);
        viewStub = (ViewStub) view.findViewById(R.id.fixed_media_header_play_button_stub);
        this.playButton = VideoLoader.create(viewStub);
    }
}
