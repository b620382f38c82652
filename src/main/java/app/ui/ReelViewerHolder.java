/*
 * Binds the views of a standard story page. The constructor finds views by id, picks a back shadow
 * for the layout direction, and styles the images and the retry icon. It also wraps many ViewStubs
 * in holder objects (poll, question, slider, attribution, reactions and others) so their layouts
 * inflate only when used. Outside code assigns the per-item fields and reset clears them, while
 * onControllerUpdate routes controller notifications to the progress bar or viewerListener.
 * Getters expose toolbar-owned views to the viewer, and the attribution holder and two nested
 * identifier stubs are built on first request from the identifier overlay stub's view.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.reels.viewer.ReelViewGroup;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.textureview.ScalingTextureView;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class ReelViewerHolder implements ReelPlaybackHolder, ReelViewerPageHolder, ReelToolbarStateListener, ReelToolbarProvider {
    /**
     * Built lazily by their getters, because the stubs they wrap live inside the identifier
     * overlay and exist only once it is inflated.
     */
    private LazyViewStub identifierAvatarStub;
    private LazyViewStub identifierSubtitleStub;
    public ReelBrandingBadgeView brandingBadgeView;
    public View topOverlayView;
    public FollowButton followButton;
    public String reelId;
    public AttributionHolder attributionHolder;
    public TextView badgeText;
    public ReelInteractionListener viewerListener;
    public ReelItem reelItem;
    public ReelItemState itemController;
    public ReelItemDelegate itemDelegate;
    public View reactionsView;
    public ReelViewModel viewModel;
    public boolean isActive;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean isHidden = false;
    public final LazyViewStub loadingSpinnerStub;
    public final View videoLoadingSpinner;
    public final SegmentedProgressBar progressBar;
    public final View backShadow;
    public final ReelToolbarHolder toolbarHolder;
    public final ReelViewGroup mentionOverlay;
    public final ProductStickerHolder productStickerHolder;
    public final ScalingTextureView textureView;
    public final View topShadow;
    public final View attributionContainer;
    public final View profilePictureContainer;
    public final IgImageView profilePicture;
    public final View textContainer;
    public final TextView titleText;
    public final TextView timestampText;
    public final TextView subtitleText;
    public final MediaFrameLayout mediaContainer;
    public final IgProgressImageView imageView;
    public final IgImageView transitionImageView;
    public final IgImageView decorOverlay;
    public final LazyViewStub zeroRatingBannerStub;
    public final ViewStub reactionsStub;
    public final ViewStub closeFriendsBadgeStub;
    public final ViewStub followButtonStub;
    public final ViewStub brandingBadgeStub;
    public final View topMenuButton;
    public final View irDownloadStoryButton;
    public final PollViewHolder pollStub;
    public final ReelQuestionStub questionStub;
    public final SliderStickerHolder sliderStub;
    public final ViolationBannerHolder brandedContentBanner;
    public final ColorFilterAlphaImageView retryIcon;
    public final AppAttributionHolder appAttributionStub;
    public final EffectAttributionHolder effectAttributionStub;
    public final MusicAttributionHolder musicAttributionStub;
    public final ReelMentionController mentionController;
    public final ReelSuggestedHighlightFooter suggestedHighlightFooter;
    public final SuggestedHighlightCard suggestedHighlightCard;
    /**
     * Allocated once with the holder, and nothing in this class writes to it.
     */
    public final Rect tempRect;
    public final Runnable chromeInsetRunnable;
    public final LazyViewStub identifierOverlayStub;
    public final LazyViewStub playButtonStub;
    public final TagsView mediaSubtitleView;
    public ReelGroup reelGroup;
    public boolean compactLayout;
    public boolean showOverlayTitle;
    public String reshareLabel;
    public TextView identifierTitle;
    public View ctaView;
    public final ViewStub ctaStub;
    public final ViewStub topOverlayStub;
    public final View footerContainer;
    public final View sponsorButton;
    public final View bottomActions;
    public final View accessoryView;
    public final IgImageView thumbnail;
    public final ReelReactionBar reactionBar;
    public final View balloonContainer;
    public Object imageRequest;

    public ReelViewerHolder(ViewGroup viewGroup) {
        this.loadingSpinnerStub = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_viewer_loading_spinner_stub));
        // The inflate listener is attached right after the wrapper is built, before any other code
        // can reach the stub through this holder.
        this.loadingSpinnerStub.inflateListener = new LoadingOverlayBinder(this);
        this.videoLoadingSpinner = viewGroup.findViewById(R.id.video_loading_spinner);
        this.progressBar = (SegmentedProgressBar) viewGroup.findViewById(R.id.reel_viewer_progress_bar);
        this.backShadow = viewGroup.findViewById(R.id.back_shadow_affordance);
        // Right-to-left layouts get the right-edge shadow drawable and all others get the
        // left-edge one, so the back shadow follows the reading direction.
        this.backShadow.setBackgroundResource(LayoutDirectionUtils.isRtl(viewGroup.getContext()) ? R.drawable.reel_viewer_shadow_right : R.drawable.reel_viewer_shadow_left);
        this.toolbarHolder = new ReelToolbarHolder((ViewGroup) viewGroup.findViewById(R.id.toolbar_container));
        this.mentionOverlay = (ReelViewGroup) viewGroup.findViewById(R.id.reel_mention_overlay);
        // The product sticker holder and the mention controller built further down both work on
        // this same mention overlay view group.
        this.productStickerHolder = new ProductStickerHolder(this.mentionOverlay);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.topShadow = viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.attributionContainer = viewGroup.findViewById(R.id.reel_viewer_attribution);
        this.profilePictureContainer = viewGroup.findViewById(R.id.profile_picture_container);
        this.profilePicture = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_profile_picture);
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        this.profilePicture.setScaleType(scaleType);
        this.textContainer = viewGroup.findViewById(R.id.reel_viewer_text_container);
        this.titleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_title);
        this.timestampText = (TextView) viewGroup.findViewById(R.id.reel_viewer_timestamp);
        this.subtitleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_subtitle);
        this.mediaContainer = (MediaFrameLayout) viewGroup.findViewById(R.id.reel_viewer_media_container);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // The inner image reuses the CENTER_CROP value set on the profile picture, while the
        // transition image below sets it separately.
        this.imageView.imageView.setScaleType(scaleType);
        this.imageView.setPlaceHolderColor(ColorResources.getColor(viewGroup.getContext(), R.color.grey_9));
        this.imageView.setProgressBarDrawable(ColorResources.getDrawable(viewGroup.getContext(), R.drawable.reel_image_determinate_progress));
        this.transitionImageView = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_image_view_transition);
        // The transition image stays hidden until a transition shows it.
        this.transitionImageView.setVisibility(View.GONE);
        this.transitionImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.decorOverlay = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_decor_overlay);
        this.zeroRatingBannerStub = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.reactionsStub = (ViewStub) viewGroup.findViewById(R.id.reel_item_reactions_stub);
        this.closeFriendsBadgeStub = (ViewStub) viewGroup.findViewById(R.id.close_friends_badge_stub);
        this.followButtonStub = (ViewStub) viewGroup.findViewById(R.id.follow_button_stub);
        this.brandingBadgeStub = (ViewStub) viewGroup.findViewById(R.id.branding_badge_stub);
        this.topMenuButton = viewGroup.findViewById(R.id.top_menu_button);
        this.irDownloadStoryButton = viewGroup.findViewById(R.id.ir_download_story);
        this.pollStub = new PollViewHolder((ViewStub) viewGroup.findViewById(R.id.reel_poll_stub));
        this.questionStub = new ReelQuestionStub((ViewStub) viewGroup.findViewById(R.id.reel_question_sticker_stub));
        this.sliderStub = new SliderStickerHolder((ViewStub) viewGroup.findViewById(R.id.reel_slider_sticker_stub));
        ViewStub bannerStub = (ViewStub) viewGroup.findViewById(R.id.reel_branded_content_violation_banner);
        this.brandedContentBanner = new ViolationBannerHolder(bannerStub);
        this.retryIcon = (ColorFilterAlphaImageView) viewGroup.findViewById(R.id.reel_retry_icon);
        // The retry icon is white normally and black while pressed.
        this.retryIcon.setNormalColorFilter(Color.WHITE);
        this.retryIcon.setActiveColorFilter(Color.BLACK);
        this.appAttributionStub = new AppAttributionHolder((ViewStub) viewGroup.findViewById(R.id.reel_app_attribution_subtitle_stub));
        this.effectAttributionStub = new EffectAttributionHolder((ViewStub) viewGroup.findViewById(R.id.reel_effect_attribution_subtitle_stub));
        this.musicAttributionStub = new MusicAttributionHolder((ViewStub) viewGroup.findViewById(R.id.reel_music_attribution_subtitle_stub));
        this.mentionController = new ReelMentionController(this.mentionOverlay);
        this.suggestedHighlightFooter = new ReelSuggestedHighlightFooter((ViewStub) viewGroup.findViewById(R.id.reel_item_suggested_highlight_footer));
        this.suggestedHighlightCard = new SuggestedHighlightCard((ViewStub) viewGroup.findViewById(R.id.reel_viewer_suggested_highlight_end_card_stub));
        this.tempRect = new Rect();
        // 44 dp is converted to pixels for this context once, and the result is fixed into the
        // runnable built next, along with this holder.
        int insetPx = ViewUtils.dpToPx(viewGroup.getContext(), 44);
        this.chromeInsetRunnable = new ChromeInsetRunnable(this, insetPx);
        this.identifierOverlayStub = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_identifier_overlay_stub));
        this.playButtonStub = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.video_play_button_stub));
        // The subtitle tags view comes from ProgressBarHelper.fromStub on its stub, and
        // getTagsView returns it.
        this.mediaSubtitleView = ProgressBarHelper.fromStub((ViewStub) viewGroup.findViewById(R.id.media_subtitle_view_stub));
        this.ctaStub = (ViewStub) viewGroup.findViewById(R.id.reel_viewer_cta_stub);
        this.topOverlayStub = (ViewStub) viewGroup.findViewById(R.id.reel_viewer_top_overlay_stub);
        this.footerContainer = viewGroup.findViewById(R.id.reel_viewer_footer_container);
        this.sponsorButton = viewGroup.findViewById(R.id.reel_viewer_sponsor_button);
        this.bottomActions = viewGroup.findViewById(R.id.reel_viewer_bottom_actions);
        this.accessoryView = viewGroup.findViewById(R.id.reel_viewer_accessory);
        this.thumbnail = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_thumbnail);
        // The reaction bar is given the same ViewStub held in reactionsStub. A ViewStub can
        // inflate only once, since inflation removes it from its parent, so only one path may
        // inflate it.
        this.reactionBar = new ReelReactionBar(this.reactionsStub);
        this.balloonContainer = viewGroup.findViewById(R.id.reel_viewer_balloon_container);
    }

    /**
     * The first call looks up the avatar stub inside the view returned by the identifier overlay
     * stub and wraps it. Later calls return the cached wrapper.
     */
    public final LazyViewStub getIdentifierAvatarStub() {
        if (this.identifierAvatarStub == null) {
            this.identifierAvatarStub = new LazyViewStub((ViewStub) this.identifierOverlayStub.getView().findViewById(R.id.reel_identifier_overlay_avatar_stub));
        }
        return this.identifierAvatarStub;
    }

    /**
     * Same lazy pattern as the avatar stub, applied to the subtitle stub in the identifier
     * overlay.
     */
    public final LazyViewStub getIdentifierSubtitleStub() {
        if (this.identifierSubtitleStub == null) {
            this.identifierSubtitleStub = new LazyViewStub((ViewStub) this.identifierOverlayStub.getView().findViewById(R.id.reel_identifier_overlay_subtitle_stub));
        }
        return this.identifierSubtitleStub;
    }

    @Override
    public final void showCover() {
        this.imageView.setVisibility(View.VISIBLE);
    }

    // Width taken by the toolbar icon, or 0 when the icon is not shown
    public final int getToolbarIconWidth() {
        // Nonzero only when the drawable exists and reports visible, and the icon view exists with
        // visibility 0, which is View.VISIBLE. The larger of the intrinsic and measured widths is
        // used. Before layout the measured width is 0, so an intrinsic width of 48 gives 48; after
        // layout, a measured width of 60 gives 60.
        if (this.toolbarHolder.iconDrawable != null && this.toolbarHolder.iconDrawable.isVisible()
                && this.toolbarHolder.iconView != null && this.toolbarHolder.iconView.getVisibility() == 0) {
            return Math.max(this.toolbarHolder.iconDrawable.getIntrinsicWidth(), this.toolbarHolder.iconView.getMeasuredWidth());
        }
        return 0;
    }

    /**
     * Fades the top shadow, progress bar, toolbar and attribution row together. The media, texture
     * view and other overlays keep their alpha.
     */
    public final void setChromeAlpha(float alpha) {
        this.topShadow.setAlpha(alpha);
        this.progressBar.setAlpha(alpha);
        this.toolbarHolder.rootView.setAlpha(alpha);
        this.attributionContainer.setAlpha(alpha);
    }

    /**
     * Clears texts, images, progress and toolbar text, and nulls the per-item references, so
     * nothing from the last item carries over. viewerListener, reelGroup, reelId, the lazy holders
     * and any inflated stubs are left untouched.
     */
    public final void reset() {
        this.profilePicture.clearImage();
        this.titleText.setText("");
        this.timestampText.setText("");
        this.subtitleText.setText("");
        this.reelItem = null;
        this.itemController = null;
        this.viewModel = null;
        // The effect attribution holder keeps its own reference to the bound effect, so that
        // reference is cleared here alongside this holder's fields.
        this.effectAttributionStub.boundEffect = null;
        this.itemDelegate = null;
        this.imageView.clearImage();
        this.transitionImageView.clearImage();
        this.progressBar.setProgress(0.0F);
        this.toolbarHolder.toolbarText.setText("");
    }

    @Override
    public final void onControllerUpdate(ReelItemState controller, int what) {
        // Code 1 copies the controller's progress fraction to the bar. Code 2 hands the bound view
        // model and item, with the controller's position, to viewerListener. Other codes are
        // ignored.
        switch (what) {
            case 1:
                this.progressBar.setProgress(controller.progress);
                break;
            case 2:
                this.viewerListener.onPositionUpdated(this.viewModel, this.reelItem, controller.position);
                break;
            default:
                break;
        }
    }

    @Override
    public final void setLoadingSpinnerVisibility(int visibility) {
        // The visibility constant goes straight to the spinner found by id, not to the lazily
        // inflated loading overlay stub.
        this.videoLoadingSpinner.setVisibility(visibility);
    }

    @Override
    public final View getShareView() {
        // The share view, reply badge, badge view and avatar returned by these getters all belong
        // to the toolbar holder.
        return this.toolbarHolder.shareView;
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final AttributionHolder getAttributionHolder() {
        // Created on the first call from the view returned by the identifier overlay stub, then
        // cached. The two identifier stub getters look inside that same view.
        if (this.attributionHolder == null) {
            this.attributionHolder = new AttributionHolder(this.identifierOverlayStub.getView());
        }
        return this.attributionHolder;
    }

    @Override
    public final CtaAnimationController getCtaAnimationController() {
        // The toolbar holder's presenter is handed out as the CTA animation controller.
        return this.toolbarHolder.getToolbarPresenter();
    }

    @Override
    public final View getReplyBadge() {
        return this.toolbarHolder.replyBadge;
    }

    @Override
    public final IgProgressImageView getImageView() {
        return this.imageView;
    }

    @Override
    public final void setVolume(float volume) {
        // A volume change made while no item controller is bound, for example after reset, is
        // ignored.
        ReelItemState controller = this.itemController;
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    @Override
    public final View getTopOverlayView() {
        // Returns whatever outside code last stored in topOverlayView, which stays null until
        // then.
        return this.topOverlayView;
    }

    @Override
    public final View getBadgeView() {
        return this.toolbarHolder.badgeView;
    }

    @Override
    public final void showMedia(boolean animated) {
        // The animated flag is not used, and the image view is shown at once.
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final TagsView getTagsView() {
        return this.mediaSubtitleView;
    }

    @Override
    public final View getProfilePictureView() {
        return this.toolbarHolder.avatarImage;
    }

    public final int getCornerRadius() {
        // Read from resources on each call rather than cached in a field.
        return this.mediaContainer.getResources().getDimensionPixelSize(R.dimen.reel_viewer_corner_radius);
    }

    public final View getMediaContainer() {
        return this.mediaContainer;
    }

    public final View getVideoContainer() {
        // The texture view itself serves as the video container.
        return this.textureView;
    }

    @Override
    public final View getTitleView() {
        return this.titleText;
    }

    @Override
    public final View getBottomBar() {
        // The bottom bar is the toolbar root, the same view that setChromeAlpha fades.
        return this.toolbarHolder.rootView;
    }
}
