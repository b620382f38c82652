/*
 * Creates a MediaPlayer lazily from the current file path when it is prepared or played. The
 * playing flag records the wanted state apart from the player's actual state, so pause and resume
 * cycles can restore it. A main-thread runnable keeps playback inside the trim range. A new media
 * item releases the old player, so prepare opens the new file. State and ready listeners are plain
 * Objects, checked with instanceof before each call.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Surface;

import com.dalnera.filterkit.filter.VideoFilter;

import java.io.IOException;

// Plays a media item's video file on a surface, with mute, a filter and its strength, and play/pause state.
public final class VideoPlayer implements View.OnClickListener, EditCallback {
    private final Context context;
    private final UserSession userSession;
    private final boolean looping;
    private final boolean autoPlay;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String filePath;
    private VideoFilter filter;
    /**
     * Kept apart from the filter so a filter built from an id takes the last strength set.
     */
    private int filterStrength = 100;
    private boolean muted;
    private boolean playing;
    private boolean playbackEnabled = true;
    private boolean prepared;
    private int rangeStart;
    /**
     * -1 means no trim end; the end check does nothing while this is 0 or less.
     */
    private int rangeEnd = -1;
    private Object stateListener;
    // The play button over the video, hidden while it plays.
    private PlaybackController controls;
    private Object progressListener;
    private Object frameListener;
    private Object readyListener;
    private Object output;
    public PlayerPipeline pipeline;
    public SizeListener sizeListener;
    public ErrorListener errorListener;
    public TrimListener trimListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Holds playback inside the trim range: at its end a looping player goes back to its start, another stops there.
    private final Runnable trimEndCheck = new Runnable() {
        @Override
        public void run() {
            // Clearing pending copies first leaves at most one check queued, since play and
            // setTrimRange both schedule it.
            VideoPlayer.this.handler.removeCallbacks(this);
            if (!VideoPlayer.this.prepared || VideoPlayer.this.rangeEnd <= 0 || !VideoPlayer.this.mediaPlayer.isPlaying()) {
                return;
            }
            // For example, with rangeEnd 5000 and position 3200, the check runs again after 1800
            // ms.
            int left = VideoPlayer.this.rangeEnd - VideoPlayer.this.mediaPlayer.getCurrentPosition();
            if (left > 0) {
                VideoPlayer.this.handler.postDelayed(this, left);
            } else if (VideoPlayer.this.looping) {
                VideoPlayer.this.mediaPlayer.seekTo(VideoPlayer.this.rangeStart);
                // After seeking back, it waits one full range. For 2000 to 5000 that is 3000 ms.
                VideoPlayer.this.handler.postDelayed(this, VideoPlayer.this.rangeEnd - VideoPlayer.this.rangeStart);
            } else {
                // stop pauses and seeks back to rangeStart, so the next play starts at the range's
                // start.
                stop();
            }
        }
    };

    /** Told when the player has its video ready to play. */
    public interface OnReadyListener {
        void onReady();
    }

    public VideoPlayer(Context context, Object stateProvider, boolean looping, boolean autoPlay, UserSession userSession) {
        this.context = context;
        this.stateListener = stateProvider;
        // The play button is updated only when the state provider is a PlaybackController.
        if (stateProvider instanceof PlaybackController) {
            this.controls = (PlaybackController) stateProvider;
        }
        this.looping = looping;
        this.autoPlay = autoPlay;
        this.userSession = userSession;
    }

    public VideoPlayer(Context context, Object errorListener, Object playbackListener, Object frameListener, boolean looping, boolean autoPlay, UserSession userSession) {
        this(context, playbackListener, looping, autoPlay, userSession);
        this.frameListener = frameListener;
    }

    public void setMediaItem(MediaItem item) {
        this.filePath = item.filePath;
        // The old player is released here, so the next prepare opens this file and seeks to this
        // rangeStart.
        this.rangeStart = item.rangeStart;
        resetState();
    }

    public void setMedia(MediaItem item) {
        setMediaItem(item);
    }

    public void configure(MediaItem item) {
        setMediaItem(item);
    }

    /**
     * The filter is rebuilt from the id at the strength currently stored.
     */
    public void setSource(String userId, int filterId) {
        setFilter(filterId, this.filterStrength);
    }

    @Override
    public void onClick(View view) {
        setPlaying(!this.playing);
    }

    public void setTrimRange(int startMs, int endMs) {
        this.rangeStart = startMs;
        this.rangeEnd = endMs;
        // Before prepare the range is only stored; prepare seeks to rangeStart itself.
        if (this.prepared) {
            this.mediaPlayer.seekTo(startMs);
            this.handler.postDelayed(this.trimEndCheck, endMs - startMs);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(surface);
        }
        // With autoPlay, a surface arriving is what starts playback. prepare does nothing if a
        // player already exists.
        if (surface != null && this.autoPlay) {
            prepare();
            play();
        }
    }

    public void prepare() {
        // This makes prepare idempotent. With no file set, nothing is created and prepared stays
        // false.
        if (this.mediaPlayer != null || this.filePath == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this.filePath);
            player.setLooping(this.looping);
            player.setSurface(this.surface);
            // This is the synchronous prepare, so it blocks the calling thread until the file is
            // ready.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        this.mediaPlayer = player;
        // The pipeline takes the size and error listeners held at this moment. Listeners assigned
        // later reach only the pipeline of the next prepare.
        this.pipeline = new PlayerPipeline(player, this.sizeListener, this.errorListener);
        this.prepared = true;
        // mute and unmute before prepare only set the flag; the volume is applied here.
        applyVolume();
        if (this.rangeStart > 0) {
            player.seekTo(this.rangeStart);
        }
        if (this.readyListener instanceof OnReadyListener) {
            ((OnReadyListener) this.readyListener).onReady();
        }
    }

    private void applyVolume() {
        if (this.mediaPlayer != null) {
            float volume = this.muted ? 0.0f : 1.0f;
            this.mediaPlayer.setVolume(volume, volume);
        }
    }

    public void play() {
        // The wish to play is recorded even while playback is disabled. setPlaybackEnabled(true)
        // or onResume then starts it.
        this.playing = true;
        if (!this.playbackEnabled) {
            return;
        }
        prepare();
        if (this.prepared && !this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
            // Running the check directly schedules the first trim-end check for this start.
            this.trimEndCheck.run();
            if (this.controls != null) {
                this.controls.setPlaying(true);
            }
            if (this.stateListener instanceof TrimPlaybackListener) {
                ((TrimPlaybackListener) this.stateListener).onPlaybackStarted();
            }
        }
    }

    public void start() {
        play();
    }

    public void resume() {
        play();
    }

    public void onResume() {
        // Playback restarts only if it was wanted when paused, as onPause keeps that flag.
        if (this.playing) {
            play();
        }
    }

    public void pause() {
        this.playing = false;
        if (this.prepared && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            if (this.controls != null) {
                this.controls.setPlaying(false);
            }
            if (this.stateListener instanceof TrimPlaybackListener) {
                ((TrimPlaybackListener) this.stateListener).onPlaybackStopped();
            }
        }
    }

    public void pauseVideo() {
        pause();
    }

    public void onPause() {
        // Pausing for the lifecycle stops the player but keeps the playing wish, so onResume can
        // restart it.
        boolean wasPlaying = this.playing;
        pause();
        this.playing = wasPlaying;
    }

    public void stop() {
        pause();
        if (this.prepared) {
            this.mediaPlayer.seekTo(this.rangeStart);
        }
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            play();
        } else {
            pause();
        }
    }

    public void setPlaybackEnabled(boolean enabled) {
        this.playbackEnabled = enabled;
        // Disabling pauses the player without clearing playing and without telling the controls or
        // listeners.
        if (!enabled && this.prepared && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        } else if (enabled && this.playing) {
            play();
        }
    }

    public int getCurrentPosition() {
        // Returns 0 before prepare or after release.
        return this.prepared ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    public void mute() {
        this.muted = true;
        applyVolume();
    }

    public void unmute() {
        this.muted = false;
        applyVolume();
    }

    public VideoFilter getFilter() {
        return this.filter;
    }

    public void setFilter(VideoFilter filter) {
        this.filter = filter;
        // A null filter leaves the last strength in place for the next filter.
        if (filter != null) {
            this.filterStrength = filter.strength;
        }
    }

    public void setFilter(int filterId, int strength) {
        VideoFilter videoFilter = new VideoFilter(filterId);
        videoFilter.strength = strength;
        setFilter(videoFilter);
    }

    // Draws the current frame again, with the filter at its strength.
    @Override
    public void requestRender() {
        if (this.pipeline != null) {
            this.pipeline.requestFrame();
        }
    }

    /**
     * Changes the stored strength and the current filter's strength but doesn't redraw;
     * requestRender does that.
     */
    public void setFilterStrength(int strength) {
        this.filterStrength = strength;
        if (this.filter != null) {
            this.filter.strength = strength;
        }
    }

    public void setFrameListener(Object listener) {
        this.frameListener = listener;
    }

    public void setStateListener(Object listener) {
        this.stateListener = listener;
    }

    public void setProgressListener(Object listener) {
        this.progressListener = listener;
    }

    public void setOnReadyListener(Object listener) {
        this.readyListener = listener;
    }

    public void setOutput(Object output) {
        this.output = output;
    }

    /**
     * Clearing playing keeps a new item from starting on the next onResume or enable.
     */
    public void resetState() {
        release();
        this.playing = false;
    }

    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // Every call that uses mediaPlayer checks prepared first, so clearing it here keeps those
        // calls off the released player.
        this.pipeline = null;
        this.prepared = false;
    }
}
