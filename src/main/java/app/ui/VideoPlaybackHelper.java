/*
 * Registered as the player's prepared listener. When the video is ready it turns on looping on the
 * player itself, hides the spinner and the thumbnail, and starts the preview view. The path and
 * loading flag are kept for whoever sets the view up.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

// Plays one video in a preview view: the spinner shows while it loads, then the video loops in place of its thumbnail.
public final class VideoPlaybackHelper implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewView videoView;
    public final IgProgressImageView imageView;
    public final SpinnerImageView loadingView;
    public final String videoPath;
    public final boolean showLoading;

    public VideoPlaybackHelper(VideoPreviewView videoView, IgProgressImageView imageView, SpinnerImageView loadingView, String videoPath, boolean showLoading) {
        this.videoView = videoView;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.videoPath = videoPath;
        this.showLoading = showLoading;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.setLooping(true);
        this.loadingView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout while the video
        // plays over it.
        this.imageView.setVisibility(View.INVISIBLE);
        this.videoView.start();
    }
}
