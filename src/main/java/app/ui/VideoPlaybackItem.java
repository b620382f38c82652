package app.ui;

import android.net.Uri;

// The item a video player is given: the media to play and, once it is to stop, why.
public class VideoPlaybackItem {
    public Media media;
    public String stopReason;
    // The item plays with its sound on.
    public boolean audioEnabled;

    public VideoPlaybackItem(Media media) {
        this.media = media;
    }

    public String getVideoUrl() {
        if (this.media == null) {
            return null;
        }
        if (this.media.isLocal()) {
            return Uri.fromFile(this.media.localFile).toString();
        }
        if (this.media.videoUrl != null) {
            return this.media.videoUrl;
        }
        return this.media.videoUri != null ? this.media.videoUri.toString() : null;
    }
}
