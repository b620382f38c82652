/*
 * Public view fields that other code fills and reads; nothing here looks views up, so each stays
 * null until set.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

// The views of the full-screen media viewer, looked up once when its layout is inflated.
public final class MediaViewerViews {
    public View container;
    public View background;
    public TouchInterceptorFrameLayout scalableContainer;
    public FrameLayout contentContainer;
    /**
     * MediaViewerUtils.setVideoMode hides this in both modes.
     */
    public SpinnerImageView loadingSpinner;
    public IgProgressImageView mediaImage;
    /**
     * setVideoMode shows this for a video and makes mediaImage invisible, not gone, so the image
     * keeps its place.
     */
    public VideoPreviewView videoPreview;
    public VideoPlaybackHelper videoHelper;
    public View topShadow;
    public View reelAvatarView;
    public LazyViewStub reactionBalloonsStub;
    public LazyViewStub zeroRatingBannerStub;
}
