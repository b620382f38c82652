/*
 * Holds the views of a reel page with a segmented progress bar, toolbar, title, subtitle and media
 * container, plus the group, item, ReelItemState and session it is bound to. The constructor looks
 * the views up once and wraps the optional parts in stub holders. Playback reaches it through
 * onPlaybackEvent and setPlaybackProgress. resetViews clears images, text, progress and model
 * references so the holder can be reused. setOverlayAlpha fades the page's controls together and
 * leaves the media untouched.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.viewer.ReelViewGroup;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import info.greensoft.igplus.R;

public final class ReelViewHolder implements ReelPlaybackHolder, ReelViewerPageHolder, ReelToolbarStateListener, ReelToolbarProvider {
    public final View backShadow;
    public final View loadingSpinner;
    public final ColorFilterAlphaImageView retryIcon;
    public final ReelCompactToolbarHolder toolbarHolder;
    public final SegmentedProgressBar progressBar;
    public final ReelViewGroup mentionOverlay;
    public final ScalingTextureView textureView;
    public final View topShadow;

    public final MediaFrameLayout mediaContainer;
    public final IgProgressImageView imageView;
    public final IgImageView imageViewTransition;
    public final View topMenuButton;

    public final View profilePictureContainer;
    public final TextView subtitleView;
    public final TextView titleView;
    public final View textContainer;
    public final View attributionView;

    public final TagsView subtitleStub;
    public final ReelBannerHolder politicalAdBanner;
    public final LazyViewStub zeroRatingBanner;
    public final LazyViewStub playButton;
    public final SponsoredTextHolder sponsoredTextStub;
    public final IgImageView profilePicture;
    /**
     * The state that setPlaybackProgress writes to; it is null after resetViews, when progress
     * updates are dropped.
     */
    public ReelItemState reelModel;
    public ReelItemModel itemModel;
    /**
     * Each holder owns its own ProgressBarTarget, created with the holder and never replaced.
     */
    public final ProgressBarTarget progressBarTarget = new ProgressBarTarget();
    public ReelItem viewer;
    /**
     * videoController receives event 2, and mediaState is the session passed to the caption
     * builder; resetViews clears neither.
     */
    public ReelEventListener videoController;
    public ReelGroup reelGroup;
    public AttributionHolder adPanel;
    public UserSession mediaState;
    public ReelViewHolder(ViewGroup viewGroup) {
        this.loadingSpinner = viewGroup.findViewById(R.id.video_loading_spinner);
        this.progressBar = (SegmentedProgressBar) viewGroup.findViewById(R.id.reel_viewer_progress_bar);
        this.backShadow = viewGroup.findViewById(R.id.back_shadow_affordance);
        // The back shadow drawable follows layout direction: the right-side shadow for
        // right-to-left, the left-side one otherwise.
        this.backShadow.setBackgroundResource(LayoutDirectionUtils.isRtl(viewGroup.getContext()) ? R.drawable.reel_viewer_shadow_right : R.drawable.reel_viewer_shadow_left);
        this.toolbarHolder = new ReelCompactToolbarHolder((ViewGroup) viewGroup.findViewById(R.id.toolbar_container));
        this.mentionOverlay = (ReelViewGroup) viewGroup.findViewById(R.id.reel_mention_overlay);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.topShadow = viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.attributionView = viewGroup.findViewById(R.id.reel_viewer_attribution);
        this.profilePictureContainer = viewGroup.findViewById(R.id.profile_picture_container);
        this.profilePicture = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_profile_picture);
        this.profilePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.textContainer = viewGroup.findViewById(R.id.reel_viewer_text_container);
        this.titleView = (TextView) viewGroup.findViewById(R.id.reel_viewer_title);
        this.subtitleView = (TextView) viewGroup.findViewById(R.id.reel_viewer_subtitle);
        this.mediaContainer = (MediaFrameLayout) viewGroup.findViewById(R.id.reel_viewer_media_container);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // Media is center-cropped and gets a grey placeholder color and a determinate progress
        // drawable.
        this.imageView.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setPlaceHolderColor(ColorResolver.resolveColor(viewGroup.getContext(), R.color.grey_9));
        this.imageView.setProgressBarDrawable(ColorResolver.resolveDrawable(viewGroup.getContext(), R.drawable.reel_image_determinate_progress));
        this.imageViewTransition = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_image_view_transition);
        // The transition image starts as GONE until a transition shows it.
        this.imageViewTransition.setVisibility(View.GONE);
        this.imageViewTransition.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.zeroRatingBanner = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.topMenuButton = viewGroup.findViewById(R.id.top_menu_button);
        this.retryIcon = (ColorFilterAlphaImageView) viewGroup.findViewById(R.id.reel_retry_icon);
        this.politicalAdBanner = new ReelBannerHolder((ViewStub) viewGroup.findViewById(R.id.reel_political_ad_banner_stub));
        this.playButton = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.video_play_button_stub));
        // The subtitle view comes from ProgressBarHelper.create over its stub, and the sponsored
        // text holder takes two stubs, one for text and one for background.
        this.subtitleStub = ProgressBarHelper.create((ViewStub) viewGroup.findViewById(R.id.media_subtitle_view_stub));
        this.sponsoredTextStub = new SponsoredTextHolder((ViewStub) viewGroup.findViewById(R.id.sponsored_reel_landscape_text_view_stub), (ViewStub) viewGroup.findViewById(R.id.sponsored_reel_landscape_background_stub));
    }

    public final void setOverlayAlpha(float f) {
        // One alpha goes to seven views: shadow, progress bar, text, profile picture, spinner,
        // toolbar and menu button. For example, 0.5 dims all of them by half, while the media
        // container and image views keep their alpha.
        this.topShadow.setAlpha(f);
        this.progressBar.setAlpha(f);
        this.textContainer.setAlpha(f);
        this.profilePictureContainer.setAlpha(f);
        this.loadingSpinner.setAlpha(f);
        this.toolbarHolder.rootView.setAlpha(f);
        this.topMenuButton.setAlpha(f);
    }

    /**
     * Clears content and references but changes no visibility. videoController and mediaState
     * survive, and with reelModel null, later setPlaybackProgress calls are ignored until a new
     * state is set.
     */
    public final void resetViews() {
        this.profilePicture.clearImage();
        this.titleView.setText("");
        this.subtitleView.setText("");
        this.viewer = null;
        this.reelModel = null;
        this.reelGroup = null;
        this.adPanel = null;
        this.itemModel = null;
        this.imageView.clearImage();
        this.imageViewTransition.clearImage();
        // The progress bar returns to 0 so a reused holder does not show the previous item's
        // progress.
        this.progressBar.setProgress(0.0f);
        this.toolbarHolder.toolbarText.setText("");
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    public final View getOverlayView() {
        return null;
    }

    @Override
    public final View getMenuView() {
        return null;
    }

    @Override
    public final View getRetryView() {
        return null;
    }

    @Override
    public final View getSpinnerView() {
        return null;
    }

    @Override
    public final void showCover() {
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlaybackEvent(ReelItemState state, int i) {
        // Event codes: 1 updates the bar and, when the state asks, rebuilds the caption; 2
        // forwards the group, item and position to videoController; 6 shows the subtitle view and
        // then reaches default's return; any other code does nothing.
        switch (i) {
            case 1:
                this.progressBar.setProgress(state.progress);
                // The caption is rebuilt only when state.showSubtitle is true; otherwise the
                // previous text stays.
                if (state.showSubtitle) {
                    TextView textView = this.subtitleView;
                    textView.setText(SponsoredReelBinder.buildCaption(this.viewer, state, this.videoController, textView.getContext(), this.mediaState));
                }
                return;
            case 2:
                this.videoController.onReelEvent(this.reelGroup, this.viewer, state.position);
                return;
            case 6:
                this.subtitleView.setVisibility(View.VISIBLE);
            default:
                return;
        }
    }

    @Override
    public final void setPlaybackProgress(float f) {
        // Progress goes to the bound state rather than the bar; the bar itself is set from
        // state.progress by event 1.
        ReelItemState state = this.reelModel;
        if (state != null) {
            state.setProgress(f);
        }
    }

    @Override
    public final void showPlaceholderImage(boolean show) {
        // Both true and false make the image view visible.
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setLoadingVisibility(int i) {
        // Takes a View visibility constant and applies it to the loading spinner as is.
        this.loadingSpinner.setVisibility(i);
    }

    @Override
    public final TagsView getSubtitleView() {
        return this.subtitleStub;
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final CtaAnimationController getTopBar() {
        // The top bar is the toolbar holder's presenter.
        return this.toolbarHolder.getToolbarPresenter();
    }

    @Override
    public final ReelActionBarView getActionBar() {
        return null;
    }

    @Override
    public final IgProgressImageView getImageView() {
        return this.imageView;
    }

    // The viewer reaches every page's holder as a ReelViewerPageHolder: the containers its stickers and overlays anchor to.
    @Override
    public final View getMediaContainer() {
        return this.mediaContainer;
    }

    @Override
    public final View getVideoContainer() {
        return this.textureView;
    }
}
