package app.ui;

import android.content.Context;
import android.view.TextureView;

// The surface a feed item's video plays on.
public class VideoPlayerView extends TextureView {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
