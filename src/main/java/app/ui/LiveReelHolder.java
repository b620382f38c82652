/*
 * Holds the views of one live-video page together with the group, item and ReelItemState it is
 * bound to, and gives that page to the viewer as its playback and page holder. The constructor
 * looks every view up once. The LiveOverlayHolder is built lazily by getOverlay and shared with
 * LiveReelBinder's state methods, while hideOverlay and resetOverlayState do nothing until it
 * exists. Static helpers switch the labels, header, player and paused banner. The header, overlay,
 * menu, retry, subtitle, spinner and action bar getters return null, and setLoadingVisibility and
 * setPlaybackProgress do nothing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.viewer.ReelViewGroup;
import com.dalnera.ui.widget.bannertoast.BannerToast;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import info.greensoft.igplus.R;

public final class LiveReelHolder implements ReelPlaybackHolder, ReelViewerPageHolder, ReelToolbarProvider, FeedItemSource {
    public final View layoutView;
    /**
     * Null until getOverlay first runs; code that must not create the overlay checks this field
     * directly.
     */
    public LiveOverlayHolder liveOverlay;
    public View labelRow;
    public View reactionsLayout;
    public ViewGroup permissionsContainer;
    public final ReelHeaderHolder headerHolder;
    public final IgProgressImageView imageView;
    public final IgImageView coverImage;
    public final LazyViewStub zeroRatingBanner;
    public final ScalingTextureView textureView;
    public ReelEventListener renderer;
    /**
     * reelState, viewerModel and mediaState are set together by LiveReelBinder.bindLiveReel;
     * reelState is the state this holder is attached to.
     */
    public ReelItemState reelState;
    public ReelItem viewerModel;
    public ReelGroup mediaState;
    /**
     * Both are assigned only when bindLiveReel binds an item that has not ended.
     */
    public TextView viewCountText;
    public View viewCountContainer;
    public final View errorOverlay;
    public final View errorContainer;
    public LiveReelHolder(ViewGroup viewGroup, ReelEventListener renderer) {
        this.layoutView = viewGroup.findViewById(R.id.iglive_reel_layout);
        this.reactionsLayout = viewGroup.findViewById(R.id.iglive_reactions_layout);
        this.labelRow = viewGroup.findViewById(R.id.iglive_label_row_layout);
        this.coverImage = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_broadcast_cover);
        ReelViewGroup mentionOverlay = (ReelViewGroup) viewGroup.findViewById(R.id.reel_mention_overlay);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // The image view is center-cropped and gets a grey placeholder color and a determinate
        // progress drawable.
        this.imageView.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setPlaceHolderColor(ColorResolver.resolveColor(viewGroup.getContext(), R.color.grey_9));
        this.imageView.setProgressBarDrawable(ColorResolver.resolveDrawable(viewGroup.getContext(), R.drawable.reel_image_determinate_progress));
        this.permissionsContainer = (ViewGroup) viewGroup.findViewById(R.id.iglive_permissions_container);
        this.headerHolder = new ReelHeaderHolder(viewGroup);
        this.zeroRatingBanner = new LazyViewStub((ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.renderer = renderer;
        this.errorOverlay = viewGroup.findViewById(R.id.iglive_overlay);
        this.errorContainer = viewGroup.findViewById(R.id.iglive_overlay_content);
    }

    // The video shows while the player is active; its cover shows otherwise.
    public static void setPlayerActive(LiveReelHolder holder, boolean active) {
        // INVISIBLE keeps the texture view's layout space, while GONE takes the cover out of
        // layout.
        holder.textureView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        holder.coverImage.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    public static void setHeaderVisible(LiveReelHolder holder, boolean visible) {
        holder.headerHolder.attributionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        holder.labelRow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void resetOverlayState(LiveReelHolder holder) {
        // Without an overlay there is nothing to reset; applyOverlayBackground and hideOverlay
        // both end here.
        if (holder.liveOverlay != null) {
            LiveOverlayHolder overlay = holder.liveOverlay;
            overlay.endedPanel.hide();
            overlay.endedPanel.setVisibility(View.GONE);
            overlay.interruptedText.setVisibility(View.GONE);
        }
    }

    /**
     * The reactions layout is GONE when hidden. The label row and view count are INVISIBLE
     * (4), so they keep their space and the layout does not shift.
     */
    public static void setLabelsVisibility(LiveReelHolder holder, boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        int i = visible ? 0 : 8;
        holder.reactionsLayout.setVisibility(i);
        holder.labelRow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        holder.viewCountContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The keyboard is hidden on every call, whether the labels are being shown or hidden.
        ViewUtils.hideKeyboard(holder.reactionsLayout);
    }

    public static void updatePausedToast(LiveReelHolder holder, boolean show) {
        LiveOverlayHolder overlay = holder.getOverlay();
        boolean isShowing = overlay.toastHolder.isShowing();
        // With show false and no toast showing there is nothing to do; for example, hiding an
        // already hidden toast returns here without touching it.
        if (show || isShowing) {
            // The toast's color, dismiss listener and paused text are set only when it is not yet
            // showing, right before it is shown.
            if (!isShowing) {
                BannerToast bannerToast = (BannerToast) overlay.toastHolder.getToast();
                bannerToast.setBackgroundColor(ColorResolver.resolveColor(bannerToast.getContext(), R.color.black_40_transparent));
                bannerToast.dismissListener = new ToastDismissListener(holder);
                bannerToast.setText(R.string.live_video_paused);
            }
            // show true on a toast that is already showing shows it again without reconfiguring
            // it.
            if (show) {
                BannerToast.show((BannerToast) overlay.toastHolder.getToast(), false);
                return;
            }
            // Reached only when the toast is showing and show is false: it is hidden and its
            // spring is sent to 0.
            BannerToast bannerToast2 = (BannerToast) overlay.toastHolder.getToast();
            BannerToast.hide(bannerToast2);
            bannerToast2.spring.setEndValue(0.0d);
        }
    }

    /**
     * Built from layoutView on the first call and returned from the field afterwards.
     */
    public final LiveOverlayHolder getOverlay() {
        if (this.liveOverlay == null) {
            this.liveOverlay = new LiveOverlayHolder(this.layoutView);
        }
        return this.liveOverlay;
    }

    public final void hideOverlay() {
        if (this.liveOverlay != null) {
            // The paused toast is hidden before the overlay root goes GONE, and then the ended
            // panel and interrupted text are reset.
            updatePausedToast(this, false);
            this.liveOverlay.root.setVisibility(View.GONE);
            resetOverlayState(this);
        }
    }

    @Override
    public final void showCover() {
        this.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlaybackEvent(ReelItemState state, int i) {
        // Only event code 2 is handled, forwarding the bound group, item and the state's position
        // to the renderer; every other code is ignored.
        if (i == 2) {
            this.renderer.onReelEvent(this.mediaState, this.viewerModel, state.position);
        }
    }

    @Override
    public final void setLoadingVisibility(int i) {
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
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
    public final TagsView getSubtitleView() {
        return null;
    }

    @Override
    public final View getSpinnerView() {
        return null;
    }

    @Override
    public final ReelActionBarView getActionBar() {
        return null;
    }

    @Override
    public final void setPlaybackProgress(float f) {
    }

    @Override
    public final IgProgressImageView getImageView() {
        return this.imageView;
    }

    @Override
    public final void showPlaceholderImage(boolean show) {
        // true puts the overlay into the playing state through showLive; false hides the overlay
        // and shows the labels again.
        if (show) {
            LiveReelBinder.showLive(this);
            return;
        }
        hideOverlay();
        setLabelsVisibility(this, true);
    }

    // The viewer reaches every page's holder as a ReelViewerPageHolder: the containers its stickers and overlays anchor to.
    @Override
    public final View getMediaContainer() {
        return this.layoutView;
    }

    @Override
    public final View getVideoContainer() {
        return this.textureView;
    }
}
