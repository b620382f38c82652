package app.ui;

import android.content.Context;
import android.view.View;

/** Settings of the media viewer that follow what it shows. */
public final class MediaViewerUtils {
    private MediaViewerUtils() {
    }

    // How dark the background gets behind the media: a shared story covers it whole, a photo or video lets the thread
    // show faintly.
    public static float getTransitionScale(Context context, DirectMessage message) {
        return message.type == MessageType.REEL_SHARE ? 1f : 0.9f;
    }

    // A video shows its player; a photo its picture.
    public static void setVideoMode(MediaViewerViews views, boolean video, UserSession userSession) {
        views.videoPreview.setVisibility(video ? View.VISIBLE : View.GONE);
        views.mediaImage.setVisibility(video ? View.INVISIBLE : View.VISIBLE);
        views.loadingSpinner.setVisibility(View.GONE);
    }
}
