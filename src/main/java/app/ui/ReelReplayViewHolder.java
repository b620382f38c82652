/*
 * Binds the views of a replay page. The constructor finds them by id, styles the images, builds a
 * toolbar holder and wraps two ViewStubs in LazyViewStub so they inflate only when requested.
 * Per-item fields are assigned from outside. updatePlaybackProgress pushes a position and duration
 * into the progress bar and into a time label it creates on first use, and reset clears text,
 * images and references before the holder is reused. onControllerUpdate routes controller
 * notifications to the bar or to itemRenderer. getAttributionHolder builds its holder from the
 * identifier overlay on its first call.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.segmentedprogressbar.ProgressAnchorContainer;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import info.greensoft.igplus.R;

public final class ReelReplayViewHolder implements ReelPlaybackHolder, ReelViewerPageHolder, ReelToolbarStateListener, ReelToolbarProvider {
    public AttributionHolder attributionHolder;
    public TextView statusText;
    public SegmentLabelView anchorLabel;
    public ReelItem reelItem;
    public ReelItemState itemController;
    public ReelViewModel viewModel;
    public boolean isActive;
    public final View replayLayout;
    public final View videoLoadingSpinner;
    public final ProgressAnchorContainer progressAnchor;
    public final SegmentedProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ColorFilterAlphaImageView irDownloadLiveButton;
    public final ScalingTextureView textureView;
    public final View topShadow;
    public final View attributionContainer;
    public final View textContainer;
    public final IgImageView profilePicture;
    public final IgImageView broadcastCover;
    public final IgProgressImageView imageView;
    public final View reactionsLayout;
    public final ReelToolbarHolder toolbarHolder;
    public final TextView playbackTimeText;
    public final View nextItemButton;
    public final View previousItemButton;
    public final int typeSelectorHeight;
    public final TextView postingMessageText;
    public final int composerMargin;
    public final View reactionsContainer;
    public final View avatarLikesContainer;
    public final String replaySubtitle;
    public final LazyViewStub zeroRatingBannerStub;
    public final LazyViewStub identifierOverlayStub;
    public ReelEventListener itemRenderer;
    public ReelGroup reelGroup;
    public TextView identifierTitle;
    public boolean showTitleOverlay;

    public ReelReplayViewHolder(ViewGroup viewGroup, ReelEventListener renderer) {
        this.replayLayout = viewGroup.findViewById(R.id.iglive_replay_reel_layout);
        this.videoLoadingSpinner = viewGroup.findViewById(R.id.video_loading_spinner);
        this.progressAnchor = (ProgressAnchorContainer) viewGroup.findViewById(R.id.reel_viewer_progress_anchor);
        // The progress bar is not looked up by id. It is the bar owned by the anchor container, so
        // the bar and the label later registered through setAnchorView share that container.
        this.progressBar = this.progressAnchor.segmentedProgressBar;
        this.titleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_title);
        this.subtitleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_subtitle);
        this.irDownloadLiveButton = (ColorFilterAlphaImageView) viewGroup.findViewById(R.id.ir_download_live);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.topShadow = viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.attributionContainer = viewGroup.findViewById(R.id.reel_viewer_attribution);
        this.textContainer = viewGroup.findViewById(R.id.reel_viewer_text_container);
        this.profilePicture = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_profile_picture);
        // One CENTER_CROP value is shared by the profile picture and the inner view of the
        // progress image view.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        this.profilePicture.setScaleType(scaleType);
        this.broadcastCover = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_broadcast_cover);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        this.imageView.imageView.setScaleType(scaleType);
        this.imageView.setPlaceHolderColor(ColorResources.getColor(viewGroup.getContext(), R.color.grey_9));
        this.imageView.setProgressBarDrawable(ColorResources.getDrawable(viewGroup.getContext(), R.drawable.reel_image_determinate_progress));
        this.reactionsLayout = viewGroup.findViewById(R.id.iglive_replay_reactions_layout);
        ViewGroup toolbarContainer = (ViewGroup) viewGroup.findViewById(R.id.toolbar_container);
        // Making the toolbar container clickable lets it consume touches that land on it, so they
        // do not fall through to the views beneath.
        toolbarContainer.setClickable(true);
        this.toolbarHolder = new ReelToolbarHolder(toolbarContainer);
        this.playbackTimeText = (TextView) viewGroup.findViewById(R.id.reel_viewer_playback_time);
        this.nextItemButton = viewGroup.findViewById(R.id.next_reel_item_button);
        this.previousItemButton = viewGroup.findViewById(R.id.previous_reel_item_button);
        // getDimensionPixelSize rounds to a whole pixel and keeps a nonzero dimension at least one
        // pixel. The composer margin below uses getDimensionPixelOffset, which truncates instead.
        this.typeSelectorHeight = viewGroup.getResources().getDimensionPixelSize(R.dimen.reel_viewer_type_selector_height);
        this.postingMessageText = (TextView) viewGroup.findViewById(R.id.reel_viewer_posting_message);
        this.composerMargin = viewGroup.getResources().getDimensionPixelOffset(R.dimen.reel_reply_composer_margin);
        this.reactionsContainer = viewGroup.findViewById(R.id.reactions_container);
        this.avatarLikesContainer = viewGroup.findViewById(R.id.avatar_likes_container);
        // The replay subtitle string is resolved once here rather than on every bind.
        this.replaySubtitle = viewGroup.getContext().getString(R.string.iglive_replay_subtitle);
        this.zeroRatingBannerStub = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.identifierOverlayStub = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_identifier_overlay_stub));
        this.itemRenderer = renderer;
    }

    public final void setChromeAlpha(float alpha) {
        this.topShadow.setAlpha(alpha);
        this.attributionContainer.setAlpha(alpha);
        this.reactionsLayout.setAlpha(alpha);
        this.toolbarHolder.rootView.setAlpha(alpha);
        this.progressBar.setAlpha(alpha);
    }

    /**
     * The fraction shown on the bar is position divided by duration, computed in float. With
     * position 15 and duration 60 it is 0.25, whereas long division would give 0 and hold the bar
     * empty until the end. The label text is the position alone, formatted by DurationFormatter.
     */
    public final void updatePlaybackProgress(long position, long duration) {
        // The time label anchored to the progress bar is created on first use
        if (this.anchorLabel == null) {
            Context context = this.replayLayout.getContext();
            this.anchorLabel = new SegmentLabelView(context);
            // The new label stays hidden until something shows it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.reel_viewer_progress_anchor_top_offset);
            this.anchorLabel.setLayoutParams(layoutParams);
            this.anchorLabel.setVisibility(View.GONE);
            // The label is registered with the anchor container once, right after it is created.
            // Later calls only update its text.
            this.progressAnchor.setAnchorView(this.anchorLabel);
        }
        this.anchorLabel.setProgress(DurationFormatter.format(position));
        this.progressBar.setProgress((float) position / duration);
    }

    /**
     * Static helper that keeps the reactions layout's left, top and right padding and replaces
     * only the bottom. reset calls it with 0.
     */
    public static void setReplayBottomPadding(ReelReplayViewHolder holder, int bottomPadding) {
        View view = holder.reactionsLayout;
        view.setPadding(view.getPaddingLeft(), holder.reactionsLayout.getPaddingTop(), holder.reactionsLayout.getPaddingRight(), bottomPadding);
    }

    @Override
    public final void showCover() {
        // Unlike the other holders here, the replay cover is the separate broadcast cover image,
        // not the progress image view.
        this.broadcastCover.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the holder to an empty state for reuse: texts become empty, images are cleared,
     * per-item references become null, and both the bar and the bottom padding go to 0.
     * itemRenderer, reelGroup, isActive and the lazily built label and attribution holder are
     * kept.
     */
    public final void reset() {
        this.profilePicture.clearImage();
        this.titleText.setText("");
        this.subtitleText.setText("");
        this.reelItem = null;
        this.itemController = null;
        this.viewModel = null;
        this.imageView.imageView.clearImage();
        this.progressBar.setProgress(0.0F);
        this.toolbarHolder.toolbarText.setText("");
        this.playbackTimeText.setText("");
        this.broadcastCover.clearImage();
        setReplayBottomPadding(this, 0);
        // The label exists only after the first updatePlaybackProgress call. It is hidden when
        // present and otherwise left uncreated.
        SegmentLabelView label = this.anchorLabel;
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onControllerUpdate(ReelItemState controller, int what) {
        // Code 1 copies the controller's progress fraction to the bar. Code 2 forwards the
        // currently bound view model and item, with the controller's position, to itemRenderer.
        // Other codes are ignored.
        switch (what) {
            case 1:
                this.progressBar.setProgress(controller.progress);
                break;
            case 2:
                this.itemRenderer.onPositionUpdated(this.viewModel, this.reelItem, controller.position);
                break;
            default:
                break;
        }
    }

    @Override
    public final void setLoadingSpinnerVisibility(int visibility) {
        // The value is one of the View visibility constants and is passed straight to the spinner.
        this.videoLoadingSpinner.setVisibility(visibility);
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final AttributionHolder getAttributionHolder() {
        // Built on the first call from the view returned by the identifier overlay stub, then
        // cached, so later calls return the same holder.
        if (this.attributionHolder == null) {
            this.attributionHolder = new AttributionHolder(this.identifierOverlayStub.getView());
        }
        return this.attributionHolder;
    }

    @Override
    public final IgProgressImageView getImageView() {
        return this.imageView;
    }

    @Override
    public final void setVolume(float volume) {
        // Reading the field into a local and checking it means volume changes made while no item
        // is bound, such as after reset, are ignored.
        ReelItemState controller = this.itemController;
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    @Override
    public final void showMedia(boolean animated) {
        // Both the image and the attribution row are made visible, and the animated flag is not
        // used.
        this.imageView.setVisibility(View.VISIBLE);
        this.attributionContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final View getShareView() {
        return null;
    }

    @Override
    public final View getReplyBadge() {
        return null;
    }

    @Override
    public final View getTopOverlayView() {
        return null;
    }

    @Override
    public final View getBadgeView() {
        return null;
    }

    @Override
    public final TagsView getTagsView() {
        return null;
    }

    @Override
    public final View getProfilePictureView() {
        return null;
    }

    // The viewer reaches every page's holder as a ReelViewerPageHolder: the containers its stickers and overlays anchor to.
    @Override
    public final View getMediaContainer() {
        return this.replayLayout;
    }

    @Override
    public final View getVideoContainer() {
        return this.textureView;
    }
}
