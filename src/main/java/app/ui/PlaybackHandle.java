/*
 * Plays one VideoPlaybackItem at a time with a MediaPlayer that draws on a Surface over a
 * TextureView's texture. setDisplay puts the TextureView into a layout; the texture callbacks
 * create and drop the Surface, and both setItem and onSurfaceTextureAvailable hand it to the
 * player, so the surface may arrive before or after the item. setItem replaces the player and
 * prepares it asynchronously; playWhenReady then decides whether onPrepared starts playback at
 * once. Each MediaPlayer callback first checks that it comes from the current player, so late
 * events from a released player are ignored.
 */
package app.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

import java.io.IOException;

// A grid video player: plays one item's video on a texture put into the cell's video layout and tells its listener each stage.
public final class PlaybackHandle implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, TextureView.SurfaceTextureListener {
    private final Context context;
    public final UserSession userSession;
    public final VideoCallbacks callbacks;
    private VideoPlaybackListener listener;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private VideoPlaybackItem currentItem;
    /**
     * Moves from IDLE to PREPARING, then PREPARED, then between PLAYING and PAUSED; releasing the
     * player sets it back to IDLE.
     */
    private PlaybackState state = PlaybackState.IDLE;
    /**
     * Only read in setDisplay, so a change takes effect the next time the TextureView is added to
     * a layout.
     */
    private ResizeMode resizeMode = ResizeMode.FILL;
    /**
     * Looping, volume and playWhenReady are remembered here so that the next player created in
     * setItem starts with them.
     */
    private boolean looping;
    private float volume = 1.0f;
    private boolean playWhenReady;

    public PlaybackHandle(Context context, UserSession userSession, VideoCallbacks callbacks) {
        this.context = context;
        this.userSession = userSession;
        this.callbacks = callbacks;
    }

    public void setListener(VideoPlaybackListener listener) {
        this.listener = listener;
    }

    public void attachController(VideoPlaybackListener listener) {
        setListener(listener);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        if (this.textureView != null) {
            this.textureView.setKeepScreenOn(keepScreenOn);
        }
    }

    // Hands the player the current surface again, after its view was laid out anew.
    public void refreshSurface() {
        // Does nothing until both a player and a surface exist.
        if (this.mediaPlayer != null && this.surface != null) {
            this.mediaPlayer.setSurface(this.surface);
        }
    }

    public int getCurrentPosition() {
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getCurrentPosition();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setLooping(looping);
        }
    }

    /**
     * The volume is applied equally to both channels and kept for the next player.
     */
    public void setVolume(float volume, int fadeMs) {
        this.volume = volume;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setResizeMode(ResizeMode resizeMode) {
        this.resizeMode = resizeMode;
    }

    public PlaybackState getState() {
        return this.state;
    }

    public VideoPlaybackItem getCurrentItem() {
        return this.currentItem;
    }

    public boolean isPlaying() {
        return this.state == PlaybackState.PLAYING;
    }

    /**
     * True only when the TextureView has been created and is currently inside a layout.
     */
    public boolean isAttached() {
        return this.textureView != null && this.textureView.getParent() != null;
    }

    public void setDisplay(SimpleVideoLayout layout) {
        if (this.textureView == null) {
            this.textureView = new TextureView(this.context);
            this.textureView.setSurfaceTextureListener(this);
        }
        ViewGroup parent = (ViewGroup) this.textureView.getParent();
        // Already in this layout: re-adding would be redundant, so nothing changes.
        if (parent == layout) {
            return;
        }
        if (parent != null) {
            // Taking the view out of its old layout detaches it from the window. TextureView then
            // destroys its texture, so onSurfaceTextureDestroyed runs and a new surface follows
            // once it is attached again.
            parent.removeView(this.textureView);
        }
        int size = this.resizeMode == ResizeMode.FILL ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT;
        // Index 0 puts the video below the layout's other children. FILL gives MATCH_PARENT; any
        // other mode wraps the content and centres it.
        layout.addView(this.textureView, 0, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
    }

    public void setItem(VideoPlaybackItem item) {
        releasePlayer();
        this.currentItem = item;
        String url = item.getVideoUrl();
        // With no URL the item is still remembered as current, but no player exists, so
        // setPlayWhenReady only records the flag.
        if (url == null) {
            this.state = PlaybackState.IDLE;
            return;
        }
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setLooping(this.looping);
        player.setVolume(this.volume, this.volume);
        if (this.surface != null) {
            player.setSurface(this.surface);
        }
        // The player is stored before setDataSource, so that when the catch below calls onError,
        // the identity check matches and the failure is reported.
        this.mediaPlayer = player;
        this.state = PlaybackState.PREPARING;
        try {
            player.setDataSource(this.context, android.net.Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void playWithReason(String reason) {
        setPlayWhenReady(true);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // An item with a stopReason is released and reported instead of being played or paused,
        // whatever the flag.
        if (this.currentItem != null && this.currentItem.stopReason != null) {
            stop();
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        // While PREPARING nothing starts here; onPrepared starts playback once the player is
        // ready, if the flag is still set.
        if (playWhenReady && (this.state == PlaybackState.PREPARED || this.state == PlaybackState.PAUSED)) {
            start();
        } else if (!playWhenReady && this.state == PlaybackState.PLAYING) {
            this.mediaPlayer.pause();
            this.state = PlaybackState.PAUSED;
            if (this.listener != null) {
                this.listener.onPaused();
            }
        }
    }

    public void release() {
        // Taken before the item is cleared, so onItemReleased fires only when something was
        // actually released.
        boolean hadItem = this.currentItem != null;
        releasePlayer();
        this.currentItem = null;
        if (this.textureView != null && this.textureView.getParent() != null) {
            ((ViewGroup) this.textureView.getParent()).removeView(this.textureView);
        }
        // Dropping the view makes the next setDisplay create a fresh TextureView.
        this.textureView = null;
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (hadItem && this.listener != null) {
            this.listener.onItemReleased(true);
        }
    }

    private void stop() {
        // Unlike release, this keeps the TextureView and Surface and always notifies the listener.
        this.state = PlaybackState.STOPPING;
        releasePlayer();
        this.currentItem = null;
        if (this.listener != null) {
            this.listener.onItemReleased(true);
        }
    }

    private void start() {
        // Callers only reach this with a non-null player that is PREPARED or PAUSED.
        this.mediaPlayer.start();
        this.state = PlaybackState.PLAYING;
        if (this.listener != null) {
            this.listener.onMediaStarted(this.currentItem);
        }
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // The state becomes IDLE even when there was no player. The current item is left as it is.
        this.state = PlaybackState.IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != this.mediaPlayer) {
            return;
        }
        this.state = PlaybackState.PREPARED;
        VideoPlaybackItem item = this.currentItem;
        if (this.listener != null) {
            this.listener.onPrepared(item, item instanceof GridPlaybackItem ? ((GridPlaybackItem) item).index : 0);
        }
        // Checked again because listener.onPrepared may have called setItem or release, which
        // would have replaced or dropped this player.
        if (this.playWhenReady && this.mediaPlayer == player) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (player == this.mediaPlayer) {
            // Marked PAUSED so a later setPlayWhenReady(true) calls start, and MediaPlayer
            // restarts a completed clip from its beginning. While looping, MediaPlayer doesn't
            // report completion.
            this.state = PlaybackState.PAUSED;
            if (this.listener != null) {
                this.listener.onMediaEnded(this.currentItem);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (player != this.mediaPlayer) {
            // Returning true, here and below, marks the error as handled, so MediaPlayer won't
            // also call onCompletion.
            return true;
        }
        VideoPlaybackItem item = this.currentItem;
        releasePlayer();
        if (this.listener != null) {
            // A local file's failure is reported through onLocalFileError first and then through
            // the general onMediaError.
            if (item != null && item.media != null && item.media.isLocal()) {
                this.listener.onLocalFileError(item);
            }
            this.listener.onMediaError(item);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surface = new Surface(texture);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (this.mediaPlayer != null) {
            // The surface is detached from the player before it is released.
            this.mediaPlayer.setSurface(null);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
