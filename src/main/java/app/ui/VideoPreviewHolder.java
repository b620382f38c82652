/*
 * Gathers the views of a video preview and creates its playback controller, wired to the play
 * button, the seek indicator and the media indicator. textureView and videoPlayer stay null until
 * VideoPreviewHelper.bind fills them.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class VideoPreviewHolder {
    public ConstrainedTextureView textureView;
    public MediaFrameLayout container;
    public PlaybackController playbackController;
    public VideoPlayer videoPlayer;

    public VideoPreviewHolder(View view) {
        PlaybackController controller = new PlaybackController().setPlayButton(view.findViewById(R.id.play_button));
        controller.seekIndicator = view.findViewById(R.id.seek_frame_indicator);
        controller.mediaIndicator = (SlideInAndOutIconView) view.findViewById(R.id.media_indicator);
        // The indicator animator keeps only a weak reference to the icon view. When the layout has
        // no media indicator, the reference is null.
        SlideIndicatorState animator = controller.indicatorAnimator = new SlideIndicatorState();
        SlideInAndOutIconView indicator = controller.mediaIndicator;
        animator.iconViewRef = indicator != null ? new WeakReference<>(indicator) : null;
        this.playbackController = controller;
        this.container = (MediaFrameLayout) view.findViewById(R.id.creation_image_container);
    }
}
