package app.ui;

import android.app.Activity;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Follows the media that the story viewer's items get ready, and whether its media dialog shows.
public final class ReelInteractionHelper {
    public final Activity activity;
    public ReelViewerFragment viewerFragment;
    public final java.util.Map<Object, Media> readyMedia = new java.util.HashMap<>();
    private boolean showing;

    public ReelInteractionHelper(Activity activity, ReelViewerFragment viewerFragment) {
        this.activity = activity;
        this.viewerFragment = viewerFragment;
    }

    public void onMediaReady(Object key, Media media) {
        this.readyMedia.put(key, media);
    }

    public boolean isShowing() {
        return this.showing;
    }
}
