/*
 * The constructor picks a video path, builds a muted MediaPlayer that draws onto the preview's
 * SurfaceTexture and starts preparing it in the background. When preparation finishes, the player
 * seeks to the last requested position, or to startPosition if none, and then tells callbacks.
 * Each finished seek is reported to scrubberCallbacks. If setup throws, the player is released,
 * leaving player null and isPrepared false.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

// Plays the clip being scrubbed onto the preview surface, paused at the scrubbed position.
public final class ScrubPreviewPresenter extends ScrubPresenter {
    public final VideoSource videoSource;
    public final PreviewOptions previewOptions;
    public final PresenterCallbacks callbacks;
    public final MediaItem mediaItem;
    public final ScrubberCallbacks scrubberCallbacks;
    public final float aspectRatio;
    public final boolean looping;

    public ScrubPreviewPresenter(VideoSource videoSource, PreviewOptions previewOptions, Context context, PresenterCallbacks callbacks,
                                 MediaItem mediaItem, ScrubberCallbacks scrubberCallbacks, float aspectRatio, boolean looping) {
        this.videoSource = videoSource;
        this.previewOptions = previewOptions;
        this.callbacks = callbacks;
        this.mediaItem = mediaItem;
        this.scrubberCallbacks = scrubberCallbacks;
        this.aspectRatio = aspectRatio;
        this.looping = looping;
        // A clip the camera hands to the editor has its file path only.
        String path = videoSource != null ? videoSource.uri : mediaItem == null ? null : mediaItem.video != null ? mediaItem.video.path : mediaItem.filePath;
        // Without a path or a surface no player is made, so the seekTo and stop calls inherited
        // from ScrubPresenter have no effect.
        if (path == null || previewOptions == null || previewOptions.surface == null) {
            return;
        }
        this.player = new MediaPlayer();
        try {
            this.player.setDataSource(path);
            this.player.setSurface(new Surface(previewOptions.surface));
            this.player.setLooping(looping);
            // Zero volume on both channels keeps the scrub preview silent.
            this.player.setVolume(0.0f, 0.0f);
            this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    ScrubPreviewPresenter.this.isPrepared = true;
                    // A position above 0 means a seek was asked for before preparation. For
                    // example, an earlier seekTo(1500) starts playback at 1500, while with
                    // position 0 it starts at startPosition.
                    mediaPlayer.seekTo(ScrubPreviewPresenter.this.position > 0 ? ScrubPreviewPresenter.this.position : ScrubPreviewPresenter.this.startPosition);
                    ScrubPreviewPresenter.this.callbacks.onPrepared();
                }
            });
            // A seek that lands tells the scrubber, which shows itself over the first one.
            this.player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    ScrubPreviewPresenter.this.scrubberCallbacks.onScrubFinished();
                }
            });
            // prepareAsync returns at once, so until onPrepared runs, seekTo only stores the
            // position.
            this.player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // An IOException from setDataSource, or an IllegalStateException from a call in the
            // wrong state, releases the player so no half-built player is left.
            release();
        }
    }
}
