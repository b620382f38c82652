package app.ui;

import android.graphics.Bitmap;

import com.dalnera.ui.mediaactions.MediaActionsView;

// Once a video's cover image has loaded, puts the video icon of the row's action bar in the bound state.
public final class VideoStateListener implements ImageLoadListener {
    public final MediaVideoBinder binder;
    public final MediaActionsView mediaActionsBar;
    public final CollectionCallback videoIconState;

    public VideoStateListener(MediaVideoBinder binder, MediaActionsView mediaActionsBar, CollectionCallback videoIconState) {
        this.binder = binder;
        this.mediaActionsBar = mediaActionsBar;
        this.videoIconState = videoIconState;
    }

    @Override
    public final void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.mediaActionsBar.setVideoIconState(this.videoIconState);
    }
}
