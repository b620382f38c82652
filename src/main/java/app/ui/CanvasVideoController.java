/*
 * Plays canvas videos through one shared player, created on the first play, and keeps audio, audio
 * focus, cover images and saved positions in step with playback callbacks. play() stores each
 * request as a pending action. The action runs at once when the player is idle; otherwise
 * onVideoPaused runs it after the current video pauses. currentHolder is the holder now playing,
 * and onVideoStopped writes the player position into the adapter's per-item state before clearing
 * it. Audio on/off is tracked both globally in the volume manager and per holder, and volume keys
 * and focus changes adjust the player volume.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import info.greensoft.igplus.R;

import java.util.List;

public final class CanvasVideoController implements VideoPlaybackListener, AudioManager.OnAudioFocusChangeListener, View.OnKeyListener {
    private final Animation coverFadeOut;
    private final AudioManager audioManager;
    /**
     * Must be set before start or pause callbacks, which hash it for log keys.
     */
    public String canvasId;
    public UserSession userSession;
    /**
     * Created lazily by play(); the volume and focus methods assume it already exists.
     */
    public PlaybackHandle videoPlayer;
    /**
     * Holder of the video now playing, or null; onVideoStopped clears it.
     */
    public CanvasVideoViewHolder currentHolder;
    /**
     * A play request that waits for the current video to pause; it runs and is cleared at most
     * once.
     */
    public Runnable pendingPlayAction;
    public Context context;
    /**
     * Volume keys are handled only while this is true.
     */
    public boolean active;
    /**
     * Must be set before a video stops, since onVideoStopped writes positions into its video
     * states.
     */
    public CanvasAdapter canvasAdapter;

    public CanvasVideoController(Context context, UserSession userSession) {
        this.context = context;
        this.coverFadeOut = AnimationUtils.loadAnimation(context, R.anim.cover_photo_fade_out);
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.userSession = userSession;
    }

    public final CanvasVideoItem getCurrentVideoItem() {
        return this.currentHolder != null ? this.currentHolder.videoItem : null;
    }

    public final PlaybackState getPlayerState() {
        // Reports IDLE before any player exists, which lets the first play() start immediately.
        return this.videoPlayer != null ? this.videoPlayer.getState() : PlaybackState.IDLE;
    }

    public static void unmute(CanvasVideoController canvasVideoController) {
        VolumeManager.instance.setAudioEnabled(true);
        VideoPlaybackItem videoPlaybackItem = canvasVideoController.currentHolder;
        if (videoPlaybackItem != null) {
            videoPlaybackItem.audioEnabled = true;
        }
        applyAudio(canvasVideoController, true);
    }

    @Override
    public final void onPlaybackStalled() {
        CanvasVideoViewHolder canvasVideoViewHolder = this.currentHolder;
        if (canvasVideoViewHolder != null) {
            canvasVideoViewHolder.mediaHolder.headerImage.clearAnimation();
            this.currentHolder.mediaHolder.headerImage.setVisibility(View.VISIBLE);
            this.currentHolder.coverVisible = true;
        }
    }

    public final void mute() {
        VolumeManager.instance.setAudioEnabled(false);
        VideoPlaybackItem videoPlaybackItem = this.currentHolder;
        if (videoPlaybackItem != null) {
            videoPlaybackItem.audioEnabled = false;
        }
        applyAudio(this, false);
    }

    public static void applyAudio(CanvasVideoController canvasVideoController, boolean audioOn) {
        // Audio on means full volume and a focus request on the music stream: transient exclusive
        // from KitKat on, plain transient before that. Off means silence and giving up focus.
        if (audioOn) {
            canvasVideoController.videoPlayer.setVolume(1.0f, 0);
            int i = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 4 : 2;
            canvasVideoController.audioManager.requestAudioFocus(canvasVideoController, 3, i);
            return;
        }
        canvasVideoController.videoPlayer.setVolume(0.0f, 0);
        canvasVideoController.audioManager.abandonAudioFocus(canvasVideoController);
    }

    @Override
    public final void onPlaybackResumed() {
        CanvasVideoViewHolder canvasVideoViewHolder = this.currentHolder;
        // The cover fades only if the video surface is already showing, but the cover flag is
        // cleared either way.
        if (canvasVideoViewHolder != null && canvasVideoViewHolder.coverVisible) {
            if (this.currentHolder.videoShowing) {
                this.currentHolder.mediaHolder.headerImage.startAnimation(this.coverFadeOut);
                this.currentHolder.mediaHolder.headerImage.setVisibility(View.INVISIBLE);
            }
            this.currentHolder.coverVisible = false;
        }
    }

    private static String urlHashExtra(CanvasVideoViewHolder canvasVideoViewHolder) {
        // Yields "url_hash=" followed by the hashCode of the video URL.
        return StringFormatter.format("%s=%s", "url_hash", canvasVideoViewHolder.videoItem.video.getUrl().hashCode());
    }

    public final void play(CanvasVideoItem canvasVideoItem, CanvasVideoView canvasVideoView, int position, String source) {
        // A request made while the player is stopping is dropped, not queued.
        if (getPlayerState() != PlaybackState.STOPPING) {
            if (this.videoPlayer == null) {
                // The first play creates the player looping at full volume, with this controller
                // as both listener and controller.
                this.videoPlayer = VideoPlayerFactory.create(this.context, this, this.userSession, null);
                this.videoPlayer.setLooping(true);
                this.videoPlayer.setVolume(1.0f, 0);
                this.videoPlayer.attachController(this);
            }
            this.videoPlayer.setPlayWhenReady(true);
            PlaybackHandle playbackHandle = this.videoPlayer;
            if (playbackHandle != null) {
                playbackHandle.setKeepScreenOn(true);
            }
            // Each call replaces the pending action, so only the latest request waits for a pause.
            this.pendingPlayAction = new PendingPlayAction(this, canvasVideoItem, canvasVideoView, position, source);
            // Start right away when idle, otherwise wait for the current video to pause
            if (this.videoPlayer.getState() == PlaybackState.IDLE) {
                this.pendingPlayAction.run();
                this.pendingPlayAction = null;
            }
        }
    }

    @Override
    public final void onVideoStarted(VideoPlaybackItem videoPlaybackItem) {
        if (this.videoPlayer != null && this.currentHolder != null) {
            // The surface is refreshed only above Android M; the player volume then follows the
            // holder's audio flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                this.videoPlayer.refreshSurface();
            }
            applyAudio(this, ((VideoPlaybackItem) this.currentHolder).audioEnabled);
        }
        PerfLogger.getInstance().logger.logPointWithExtra(EventType.CANVAS, this.canvasId.hashCode(), "video_started_playing", urlHashExtra((CanvasVideoViewHolder) videoPlaybackItem));
    }

    @Override
    public final void onVideoStopped(boolean showCover) {
        // Needs currentHolder, videoPlayer and canvasAdapter to be non-null.
        CanvasVideoViewHolder canvasVideoViewHolder = this.currentHolder;
        canvasVideoViewHolder.videoShowing = false;
        if (showCover) {
            canvasVideoViewHolder.mediaHolder.headerImage.clearAnimation();
            this.currentHolder.mediaHolder.headerImage.setVisibility(View.VISIBLE);
        }
        this.audioManager.abandonAudioFocus(this);
        CanvasAdapter adapter = this.canvasAdapter;
        CanvasVideoItem videoItem = this.currentHolder.videoItem;
        int currentPosition = this.videoPlayer.getCurrentPosition();
        // The stopped item's playback position is saved in the adapter's state for that item
        // before the holder is released.
        adapter.videoStates.getState(videoItem).position = currentPosition;
        this.currentHolder = null;
    }

    @Override
    public final void onVideoPaused(VideoPlaybackItem videoPlaybackItem, int i) {
        Runnable runnable = this.pendingPlayAction;
        // This is where a play queued behind the current video starts.
        if (runnable != null) {
            runnable.run();
            this.pendingPlayAction = null;
        }
        PerfLogger.getInstance().logger.logPointWithExtra(EventType.CANVAS, this.canvasId.hashCode(), "video_paused", urlHashExtra((CanvasVideoViewHolder) videoPlaybackItem));
    }

    @Override
    public final void onVideoHidden(VideoPlaybackItem videoPlaybackItem) {
        CanvasVideoViewHolder canvasVideoViewHolder = (CanvasVideoViewHolder) videoPlaybackItem;
        // Marks the video as showing, fades out its cover, and detaches the media binder's
        // listener from the cover image.
        canvasVideoViewHolder.videoShowing = true;
        canvasVideoViewHolder.mediaHolder.headerImage.startAnimation(this.coverFadeOut);
        canvasVideoViewHolder.mediaHolder.headerImage.setVisibility(View.INVISIBLE);
        canvasVideoViewHolder.mediaHolder.headerImage.removeListener(R.id.listener_id_for_media_video_binder);
    }

    @Override
    public final void onBufferingChanged(boolean buffering) {
    }

    @Override
    public final void onVideoEnded(VideoPlaybackItem videoPlaybackItem) {
    }

    @Override
    public final void onVideoLoading(VideoPlaybackItem videoPlaybackItem) {
    }

    @Override
    public final void onVideoReady(VideoPlaybackItem videoPlaybackItem) {
    }

    @Override
    public final void onVideoError() {
    }

    @Override
    public final void onVideoReleased() {
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, boolean rotated) {
    }

    @Override
    public final void onSubtitlesChanged(List list) {
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Transient loss silences the player, and a loss that allows ducking halves the volume.
        // Any gain restores full volume, while a permanent loss mutes fully, including the global
        // and per-holder audio flags.
        if (focusChange == -2) {
            this.videoPlayer.setVolume(0.0f, 0);
        } else if (focusChange == -3) {
            this.videoPlayer.setVolume(0.5f, 0);
        } else if (focusChange == 1 || focusChange == 2 || focusChange == 4 || focusChange == 3) {
            this.videoPlayer.setVolume(1.0f, 0);
        } else if (focusChange == -1) {
            mute();
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean z;
        // Only volume up or down key-down events are handled, and only while this
        // controller is active and playing.
        if (this.videoPlayer == null || this.currentHolder == null || getPlayerState() != PlaybackState.PLAYING || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !this.active || (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP)) {
            // Returning false leaves the key to other handlers.
            return false;
        }
        // The first volume key press only unmutes a video that has audio
        if (((VideoPlaybackItem) this.currentHolder).audioEnabled || !this.currentHolder.videoItem.hasAudio) {
            z = true;
        } else {
            unmute(this);
            z = false;
        }
        if (z) {
            int direction;
            AudioManager audioManager = this.audioManager;
            // 24 is the volume-up key code.
            if (keyCode == 24) {
                direction = 1;
            } else {
                direction = -1;
            }
            // Steps the music stream by one and shows the system volume UI.
            audioManager.adjustStreamVolume(3, direction, 1);
            if (this.audioManager.getStreamVolume(3) == 0) {
                z = true;
            } else {
                z = false;
            }
            // When the stream reaches zero, audio is disabled globally and on the holder;
            // otherwise it is enabled globally.
            VolumeManager.instance.setAudioEnabled(!z);
            if (z) {
                ((VideoPlaybackItem) this.currentHolder).audioEnabled = false;
            }
        }
        // Every handled volume press is consumed, including the unmute press.
        return true;
    }
}
