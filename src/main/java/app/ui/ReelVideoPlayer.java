/*
 * Drives one MediaPlayer at a time for the story viewer, bound to a holder and an item. play stops
 * whatever was bound, then opens a player on the holder's texture, either at once or when the
 * texture becomes available. Preparation is asynchronous, and onPrepared starts playback only if
 * nothing paused it meanwhile. While playing, a main-thread tick reports progress to the fragment.
 * pause, resume, stop and seekBy move playbackState between the STATE_ values, and position and
 * elapsed time stay readable after the player is released.
 */
package app.ui;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Plays the story viewer's video items on the texture view of the page that shows them: play, pause, resume,
// stop and seek, with the position, duration and state the viewer reads.
public final class ReelVideoPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;

    public final Activity activity;
    public final ReelViewerFragment fragment;
    public final ReelPlayerConfig config;
    public final DirectConstants entryPoint;
    public final UserSession userSession;
    public final String source;
    public int playbackState = STATE_IDLE;
    /**
     * Taken from the item's duration in play, then replaced by the media's own duration once
     * prepared; duration is assigned alongside it each time.
     */
    public int durationMs;
    public int duration;
    /**
     * Fallback position for when no live player can be asked: the last captured position or the
     * last seekBy target.
     */
    public double positionMs;
    /**
     * Starts at 0, so players open muted until enableAudio raises it to 1.
     */
    public float volume;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Object boundHolder;
    private ReelItem boundItem;
    /**
     * Start of the current playing stretch; elapsedBeforeMs sums the earlier stretches for
     * getElapsedMs.
     */
    private long playStartedAt;
    private long elapsedBeforeMs;
    /**
     * Tells resume whether the current player may be started yet.
     */
    private boolean prepared;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Feeds the playing position into the item's segment while the video plays.
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Reports position over duration, capped at 1: 4500 of 9000 ms gives 0.5. It reposts
            // itself every 16 ms and stops rescheduling once the state leaves STATE_PLAYING or no
            // duration is known.
            if (ReelVideoPlayer.this.playbackState == STATE_PLAYING && ReelVideoPlayer.this.durationMs > 0) {
                ReelVideoPlayer.this.fragment.onSliderProgress(ReelVideoPlayer.this.boundItem, Math.min(1.0F, getCurrentPositionMs() / (float) ReelVideoPlayer.this.durationMs));
                ReelVideoPlayer.this.handler.postDelayed(this, 16L);
            }
        }
    };

    public ReelVideoPlayer(Activity activity, ReelViewerFragment fragment, ReelPlayerConfig config, DirectConstants entryPoint,
                           UserSession userSession, String source) {
        this.activity = activity;
        this.fragment = fragment;
        this.config = config;
        this.entryPoint = entryPoint;
        this.userSession = userSession;
        this.source = source;
    }

    /**
     * Stores full volume so a player opened later starts audible, and applies it to both channels
     * of a live player.
     */
    public static void enableAudio(ReelVideoPlayer player, int streamVolume) {
        player.volume = 1.0F;
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }

    public void play(final Object holder, final ReelItem item, String reason, int index, boolean isPendingMedia, boolean preload, long itemDurationMs) {
        // Stopping first releases any earlier player and clears the old binding before the new
        // holder and item are bound.
        stop("replaced");
        this.boundHolder = holder;
        this.boundItem = item;
        this.durationMs = (int) itemDurationMs;
        this.duration = this.durationMs;
        this.positionMs = 0.0;
        this.elapsedBeforeMs = 0L;
        final String url = item.media != null ? item.media.videoUrl : null;
        TextureView textureView = holder instanceof ReelPlaybackHolder ? ((ReelPlaybackHolder) holder).getTextureView() : null;
        // With no video url, or a holder that is not a ReelPlaybackHolder, nothing opens and the
        // state stays as stop left it.
        if (url == null || textureView == null) {
            return;
        }
        if (textureView.isAvailable()) {
            open(url, textureView.getSurfaceTexture());
            return;
        }
        // The page is bound before its texture exists: play once it becomes available.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The texture may arrive after another play call has rebound the player. It
                // therefore opens only for the same holder and item, and only while no player
                // exists.
                if (isBoundTo(holder, item) && ReelVideoPlayer.this.mediaPlayer == null) {
                    open(url, texture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Returning true lets the TextureView release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    private void open(String url, SurfaceTexture texture) {
        this.surface = new Surface(texture);
        final MediaPlayer player = new MediaPlayer();
        this.mediaPlayer = player;
        this.prepared = false;
        this.playbackState = STATE_PREPARING;
        // Any exception while setting up the player stops it and clears the binding.
        try {
            player.setSurface(this.surface);
            player.setDataSource(url);
            player.setVolume(this.volume, this.volume);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Callbacks from a player that was already released or replaced are ignored.
                    if (ReelVideoPlayer.this.mediaPlayer != mp) {
                        return;
                    }
                    ReelVideoPlayer.this.prepared = true;
                    ReelVideoPlayer.this.durationMs = mp.getDuration();
                    ReelVideoPlayer.this.duration = ReelVideoPlayer.this.durationMs;
                    // If pause arrived while preparing, the state is STATE_PAUSED and the video
                    // waits for resume. The fragment still hears that the video is prepared.
                    if (ReelVideoPlayer.this.playbackState == STATE_PREPARING) {
                        mp.start();
                        ReelVideoPlayer.this.playbackState = STATE_PLAYING;
                        ReelVideoPlayer.this.playStartedAt = SystemClock.elapsedRealtime();
                        ReelVideoPlayer.this.handler.post(ReelVideoPlayer.this.progressTick);
                    }
                    ReelVideoPlayer.this.fragment.onVideoPrepared(ReelVideoPlayer.this.boundItem);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (ReelVideoPlayer.this.mediaPlayer != mp) {
                        return;
                    }
                    // The tick is removed first so it cannot report again after the segment is
                    // pinned at full progress.
                    ReelVideoPlayer.this.handler.removeCallbacks(ReelVideoPlayer.this.progressTick);
                    ReelItem item = ReelVideoPlayer.this.boundItem;
                    ReelVideoPlayer.this.fragment.onSliderProgress(item, 1.0F);
                    ReelVideoPlayer.this.config.playbackListener.onPlaybackComplete(item);
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            stop("error");
        }
    }

    public boolean isPlaying() {
        return this.playbackState == STATE_PLAYING;
    }

    // A paused video counts: selecting its item again (as onResume does) leaves it to resume where it was.
    public boolean isPlaying(Object holder, ReelItem item) {
        return isBoundTo(holder, item) && (this.playbackState == STATE_PLAYING || this.playbackState == STATE_PREPARING || this.playbackState == STATE_PAUSED);
    }

    public boolean isBoundTo(Object holder, ReelItem item) {
        // The holder is compared by identity and the item by equals; null on either side never
        // counts as bound.
        return holder != null && holder == this.boundHolder && item != null && item.equals(this.boundItem);
    }

    public boolean isShowingItem(Object holder, ReelItem item) {
        return isBoundTo(holder, item) && this.playbackState != STATE_STOPPED && this.playbackState != STATE_IDLE;
    }

    public void pause(String reason) {
        internalPause(reason);
    }

    public void internalPause(String reason) {
        this.handler.removeCallbacks(this.progressTick);
        // Only a playing player is paused and has its position and time captured: a stretch
        // started at 10000 and paused at 13500 adds 3500 ms. A preparing video also turns paused,
        // so onPrepared will not start it.
        if (this.playbackState == STATE_PLAYING && this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            this.positionMs = this.mediaPlayer.getCurrentPosition();
            this.elapsedBeforeMs += SystemClock.elapsedRealtime() - this.playStartedAt;
        }
        if (this.playbackState == STATE_PLAYING || this.playbackState == STATE_PREPARING) {
            this.playbackState = STATE_PAUSED;
        }
    }

    public void resume(String reason) {
        if (this.playbackState == STATE_PAUSED && this.mediaPlayer != null) {
            // Resumed before preparation finished: going back to STATE_PREPARING lets onPrepared
            // start it.
            if (!this.prepared) {
                this.playbackState = STATE_PREPARING;
                return;
            }
            this.mediaPlayer.start();
            this.playbackState = STATE_PLAYING;
            this.playStartedAt = SystemClock.elapsedRealtime();
            this.handler.post(this.progressTick);
        }
    }

    public void stop(String reason) {
        this.handler.removeCallbacks(this.progressTick);
        if (this.mediaPlayer != null) {
            if (this.playbackState == STATE_PLAYING || this.playbackState == STATE_PAUSED) {
                this.positionMs = this.mediaPlayer.getCurrentPosition();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // A player that never left idle stays idle; otherwise it ends stopped. In both cases the
        // binding is cleared.
        if (this.playbackState != STATE_IDLE) {
            this.playbackState = STATE_STOPPED;
        }
        this.boundHolder = null;
        this.boundItem = null;
    }

    public void seekBy(int deltaMs, String reason) {
        // The target is clamped to 0..durationMs. At 8000 ms, +5000 on a 10000 ms video gives
        // 10000; at 2000, -5000 gives 0. The stored position takes the target even when no live
        // player can seek.
        int target = Math.max(0, Math.min(this.durationMs, getCurrentPositionMs() + deltaMs));
        if (this.mediaPlayer != null && (this.playbackState == STATE_PLAYING || this.playbackState == STATE_PAUSED)) {
            this.mediaPlayer.seekTo(target);
        }
        this.positionMs = target;
    }

    public long getCurrentPosition() {
        return getCurrentPositionMs();
    }

    public int getCurrentPositionMs() {
        // Reads the live player only while playing or paused; otherwise it returns the stored
        // position, truncated to int.
        if (this.mediaPlayer != null && (this.playbackState == STATE_PLAYING || this.playbackState == STATE_PAUSED)) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return (int) this.positionMs;
    }

    public int getPositionMs() {
        return getCurrentPositionMs();
    }

    /**
     * Counts only playing time: earlier stretches plus the running one. play resets the total,
     * stop does not.
     */
    public long getElapsedMs() {
        if (this.playbackState == STATE_PLAYING) {
            return this.elapsedBeforeMs + SystemClock.elapsedRealtime() - this.playStartedAt;
        }
        return this.elapsedBeforeMs;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // A volume key pressed while muted turns the sound on. Returning false lets the key go on
        // to its usual handling.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                && event.getAction() == KeyEvent.ACTION_DOWN && this.volume == 0.0F) {
            AudioManager audioManager = (AudioManager) this.activity.getSystemService(Activity.AUDIO_SERVICE);
            enableAudio(this, audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0);
        }
        return false;
    }
}
