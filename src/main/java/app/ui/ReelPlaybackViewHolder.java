/*
 * Binds a simple reel page. The constructor looks up a progress bar, view group, media frame,
 * texture view and progress image view by id inside the given ViewGroup, then styles the image.
 * Outside code assigns the per-item fields, and reset clears them between items.
 * onControllerUpdate turns controller notifications into progress-bar updates or position
 * callbacks on eventListener. Seven of the interface getters return null, which tells callers this
 * page has no such view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.viewer.ReelViewGroup;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import info.greensoft.igplus.R;

public final class ReelPlaybackViewHolder implements ReelPlaybackHolder, ReelViewerPageHolder, ReelToolbarStateListener, ReelToolbarProvider {
    /**
     * These fields are public and mutable, and outside code assigns them, not the constructor.
     * reset nulls reelItem, itemController and viewModel but leaves eventListener and reelGroup in
     * place.
     */
    public ReelEventListener eventListener;
    public ReelItem reelItem;
    public ReelItemState itemController;
    public ReelViewModel viewModel;
    public ReelGroup reelGroup;
    public final SegmentedProgressBar progressBar;
    public final ReelViewGroup reelViewGroup;
    public final MediaFrameLayout mediaContainer;
    public final ScalingTextureView textureView;
    public final IgProgressImageView imageView;

    public ReelPlaybackViewHolder(ViewGroup viewGroup) {
        this.progressBar = (SegmentedProgressBar) viewGroup.findViewById(R.id.reel_viewer_progress_bar);
        this.reelViewGroup = (ReelViewGroup) viewGroup.findViewById(R.id.reel_view_group);
        this.mediaContainer = (MediaFrameLayout) viewGroup.findViewById(R.id.reel_viewer_media_container);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // CENTER_CROP is set on the inner image view, so media fills the frame and whatever
        // overflows its aspect ratio is cropped.
        this.imageView.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setPlaceHolderColor(ColorResources.getColor(viewGroup.getContext(), R.color.grey_9));
        this.imageView.setProgressBarDrawable(ColorResources.getDrawable(viewGroup.getContext(), R.drawable.reel_image_determinate_progress));
    }

    /**
     * Called between items so a recycled holder shows no stale progress or image. The three
     * per-item references become null, so setVolume and position callbacks do nothing until new
     * ones are assigned.
     */
    public final void reset() {
        this.reelItem = null;
        this.itemController = null;
        this.viewModel = null;
        this.progressBar.setProgress(0.0F);
        this.imageView.clearImage();
    }

    @Override
    public final void showCover() {
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onControllerUpdate(ReelItemState controller, int what) {
        // Code 1 copies the controller's progress fraction to the bar. Code 2 reports the
        // controller's position, and any other code is ignored.
        switch (what) {
            case 1:
                this.progressBar.setProgress(controller.progress);
                break;
            case 2:
                {
                    ReelViewModel model = this.viewModel;
                    // Both bound references are read into locals and checked, so a position update
                    // that arrives after reset is dropped instead of reaching eventListener.
                    if (model != null) {
                        ReelItem item = this.reelItem;
                        if (item != null) {
                            this.eventListener.onPositionUpdated(model, item, controller.position);
                        }
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final IgProgressImageView getImageView() {
        return this.imageView;
    }

    @Override
    public final void setVolume(float volume) {
        ReelItemState controller = this.itemController;
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    @Override
    public final void showMedia(boolean animated) {
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setLoadingSpinnerVisibility(int visibility) {}

    @Override
    public final View getShareView() {
        return null;
    }

    @Override
    public final AttributionHolder getAttributionHolder() {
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
        return this.mediaContainer;
    }

    @Override
    public final View getVideoContainer() {
        return this.textureView;
    }
}
