package app.ui;

import android.view.View;

// A story viewer page's holder as the viewer reaches it from the page's tag: its overlay and the containers stickers anchor to.
public interface ReelViewerPageHolder extends ReelPlaybackHolder {
    default ReelOverlayHolder getOverlayHolder() {
        return null;
    }

    View getMediaContainer();

    View getVideoContainer();
}
