/*
 * Starts the video on construction when a URL is given, then pauses it for the length of a drag
 * and resumes it after.
 */
package X;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/** Plays the watch-and-more screen's video in its container, held while the container is dragged. */
public final class WatchAndMoreVideoController {
    private final View mVideoContainer;
    private final VideoView mVideoView;

    public WatchAndMoreVideoController(View videoContainer, VideoView videoView, String videoUrl) {
        mVideoContainer = videoContainer;
        mVideoView = videoView;
        // With a null URL nothing is set or started here.
        if (videoUrl != null) {
            mVideoView.setVideoURI(Uri.parse(videoUrl));
            mVideoView.start();
        }
    }

    public void setDragging(boolean dragging) {
        if (dragging) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    public View getVideoContainer() {
        return mVideoContainer;
    }
}
