package app.ui;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

// Taps on the links in a sponsored story's overlay text, handed to the story viewer.
public final class ProgressListener {
    private final ReelEventListener listener;
    private final ScalingTextureView textureView;
    private final IgProgressImageView imageView;
    private final ReelItem item;

    public ProgressListener(ReelEventListener listener, ScalingTextureView textureView, IgProgressImageView imageView, ReelItem item) {
        this.listener = listener;
        this.textureView = textureView;
        this.imageView = imageView;
        this.item = item;
    }

    public final void onLinkTapped(String url) {
        this.listener.onCaptionLinkTapped(this.item, url);
    }
}
