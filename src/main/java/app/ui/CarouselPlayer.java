/*
 * Drives one lazily created playback handle and one SimpleVideoLayout that moves between the
 * header views of list rows. prepare and play record a media and its holder, attach the layout,
 * and load a new playback item only when the media changes or the handle holds none. The handle
 * reports back through the VideoPlaybackListener methods, which toggle the holder's cover image
 * and ended flag and notify the registered ItemLifecycle listeners. The overlay getters compare a
 * media with the current one and the playback state. With releaseOnPause set, pause releases the
 * handle and drops the layout; resume restores both.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

import java.util.ArrayList;
import java.util.List;

// Plays the videos of the feed posts and carousels that a list shows.
public class CarouselPlayer implements VideoPlaybackListener, FeedListener2 {
    private final Context context;
    private final boolean looping;
    private final boolean keepScreenOn;
    private final boolean releaseOnPause;
    private final UserSession session;
    /**
     * Holds no duplicates. Callbacks iterate over a copy, so a listener may add another listener
     * while being notified.
     */
    private final List<ItemLifecycle> listeners = new ArrayList<>();
    /**
     * Stays null until the first prepare; most methods do nothing while it is null.
     */
    private PlaybackHandle player;
    private Media currentMedia;
    private MediaHeaderCallbacks currentHolder;
    private SimpleVideoLayout videoLayout;
    private int currentIndex;
    /**
     * Set on a media error and cleared by the next prepare.
     */
    private boolean blocked;
    /**
     * Starts as the inverse of audioEnabled and is reapplied as the volume on every prepare.
     */
    private boolean muted;
    public FeedMediaHolder selectedHolder;
    public Media selectedMedia;

    public CarouselPlayer(Context context, boolean looping, boolean audioEnabled, boolean keepScreenOn, boolean resumeFromPosition, boolean releaseOnPause, boolean tapToPlay, UserSession session, ComposerSettings module, String playerTag) {
        this.context = context;
        this.looping = looping;
        this.keepScreenOn = keepScreenOn;
        this.releaseOnPause = releaseOnPause;
        this.session = session;
        this.muted = !audioEnabled;
    }

    public CarouselPlayer(Context context, UserSession session, Object host, Object adapter, ComposerDraftState draftState, String sessionKey) {
        // Looping is off, audio is on and tap-to-play is on. The host is passed as the module only
        // when it is a ComposerSettings; otherwise null is passed.
        this(context, false, true, false, false, false, true, session, host instanceof ComposerSettings ? (ComposerSettings) host : null, sessionKey);
    }

    public final void addListener(ItemLifecycle listener) {
        // Uses equals, so adding the same listener twice has no effect.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final PlaybackState getState() {
        // Reports IDLE before the first prepare.
        return this.player != null ? this.player.getState() : PlaybackState.IDLE;
    }

    public final Media getCurrentMedia() {
        return this.currentMedia;
    }

    public final boolean isPlaybackBlocked() {
        return this.blocked;
    }

    /**
     * media must not be null, since equals is called on it. The volume is set on every call
     * because the handle may have just been created.
     */
    public final void prepare(Media media, int index, int position, int retryCount, MediaHeaderCallbacks holder, boolean sticky, ComposerSettings module) {
        if (this.player == null) {
            this.player = VideoPlayerFactory.create(this.context, this, this.session, null);
            this.player.setLooping(this.looping);
        }
        this.player.setVolume(this.muted ? 0.0f : 1.0f, 0);
        // Computed before currentMedia is overwritten. When nothing has played yet, currentMedia
        // is null and changed is true.
        boolean changed = !media.equals(this.currentMedia);
        this.currentMedia = media;
        this.currentHolder = holder;
        this.currentIndex = index;
        this.blocked = false;
        attachDisplay(holder);
        // Example: preparing media A, then A again with a new holder, only moves the display.
        // Listeners are not notified, because the item is unchanged and still loaded.
        if (changed || this.player.getCurrentItem() == null) {
            this.player.setItem(new VideoPlaybackItem(media));
            for (ItemLifecycle listener : new ArrayList<>(this.listeners)) {
                listener.onItemChanged(media, retryCount, index, index);
            }
        }
    }

    public final void refresh(Media media, boolean playWhenReady) {
        // Ignored for any media other than the current one, so a stale row cannot start or stop
        // another row's video.
        if (this.player != null && media.equals(this.currentMedia)) {
            this.player.setPlayWhenReady(playWhenReady);
        }
    }

    public final void play(Media media, MediaHeaderCallbacks holder, int index, int position, int retryCount, boolean sticky, ComposerSettings module) {
        prepare(media, index, position, retryCount, holder, sticky, module);
        this.player.setPlayWhenReady(true);
    }

    public final void play(Media carousel, PlaybackItemState state, MediaHeaderCallbacks holder, boolean sticky) {
        // Plays the page at state.currentIndex, passing that page's selected position and retry
        // count.
        play(carousel.getCarouselMedia(state.currentIndex), holder, state.currentIndex, state.selectedPosition, state.retryCount, sticky, null);
    }

    public final void resume() {
        if (this.player != null) {
            if (this.player.getCurrentItem() == null && this.currentMedia != null) {
                this.player.setItem(new VideoPlaybackItem(this.currentMedia));
            }
            // The layout is null after a releasing pause, so it is rebuilt in the current holder's
            // header.
            if (this.videoLayout == null) {
                attachDisplay(this.currentHolder);
            }
            this.player.setPlayWhenReady(true);
        }
    }

    public final void pause() {
        if (this.player != null) {
            // Releasing also detaches and drops the layout so that resume builds a fresh one;
            // otherwise playback just stops.
            if (this.releaseOnPause) {
                this.player.release();
                if (this.videoLayout != null && this.videoLayout.getParent() != null) {
                    ((ViewGroup) this.videoLayout.getParent()).removeView(this.videoLayout);
                }
                this.videoLayout = null;
            } else {
                this.player.setPlayWhenReady(false);
            }
        }
    }

    public final CollectionCallback getCollectionCallback(int index, Media media) {
        // Mapping: a non-video is HIDDEN; the current video is LOADING while preparing or loading
        // and PROGRESS_BAR_ONLY while playing; anything else is SHOWN. For example, the current
        // video when paused is SHOWN.
        if (!media.isVideo()) {
            return CollectionCallback.HIDDEN;
        }
        if (media.equals(this.currentMedia)) {
            PlaybackState state = getState();
            if (state == PlaybackState.PREPARING || state == PlaybackState.LOADING) {
                return CollectionCallback.LOADING;
            }
            if (state == PlaybackState.PLAYING) {
                return CollectionCallback.PROGRESS_BAR_ONLY;
            }
        }
        return CollectionCallback.SHOWN;
    }

    public final CollectionCallback getVideoCallback(int index, Media media) {
        return getCollectionCallback(index, media);
    }

    public final CollectionTouchCallback getTouchCallback(Media media) {
        // SHOW only for a video that is not the current one.
        return (!media.isVideo() || media.equals(this.currentMedia)) ? CollectionTouchCallback.HIDDEN : CollectionTouchCallback.SHOW;
    }

    public final void bindSelectedVideo(FeedMediaHolder holder, Media media) {
        this.selectedHolder = holder;
        this.selectedMedia = media;
    }

    public final CollectionCallback resolveState(int index, FeedItem item) {
        Media media = item.getMedia();
        // An item without media gets HIDDEN.
        return media == null ? CollectionCallback.HIDDEN : getCollectionCallback(index, media);
    }

    public final CollectionTouchCallback getItemState(FeedItem item) {
        Media media = item.getMedia();
        return media == null ? CollectionTouchCallback.HIDDEN : getTouchCallback(media);
    }

    public final void bindMedia(FeedMediaHolder holder, FeedItem item) {
        Media media = item.getMedia();
        // An item without media leaves the previous selection in place.
        if (media != null) {
            bindSelectedVideo(holder, media);
        }
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final void setMuted(boolean muted) {
        // Stored even with no handle yet, so the next prepare applies it.
        this.muted = muted;
        if (this.player != null) {
            this.player.setVolume(muted ? 0.0f : 1.0f, 0);
        }
    }

    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a key-down during playback is considered.
        if (this.player == null || getState() != PlaybackState.PLAYING || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        // Only volume-up while muted is consumed, and it unmutes. Volume-down, and volume-up when
        // not muted, return false, so the key passes on to normal volume handling.
        if (this.muted && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            this.muted = false;
            this.player.setVolume(1.0f, 0);
            return true;
        }
        return false;
    }

    /**
     * Requires a non-null handle. If the holder's header is not a ViewGroup, nothing is attached
     * and the handle's display is left unchanged.
     */
    private void attachDisplay(MediaHeaderCallbacks holder) {
        if (holder == null || !(holder.getHeaderView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) holder.getHeaderView();
        // Reuses the layout when it is already in this header; otherwise it is moved out of its
        // old parent and a new one is made.
        if (this.videoLayout == null || this.videoLayout.getParent() != parent) {
            if (this.videoLayout != null && this.videoLayout.getParent() != null) {
                ((ViewGroup) this.videoLayout.getParent()).removeView(this.videoLayout);
            }
            this.videoLayout = new SimpleVideoLayout(this.context);
            // Inserted at child index 0, so it sits beneath the header's other children, such as
            // the cover image.
            parent.addView(this.videoLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        this.player.setDisplay(this.videoLayout);
        if (this.keepScreenOn) {
            this.videoLayout.setKeepScreenOn(true);
        }
    }

    private void showCover(boolean visible) {
        if (this.currentHolder != null && this.currentHolder.getHeaderImage() != null) {
            // INVISIBLE hides the cover but keeps its space in the layout.
            this.currentHolder.getHeaderImage().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onLocalFileError(VideoPlaybackItem item) {
    }

    @Override
    public final void onItemReleased(boolean restoreThumbnail) {
        // Shows the cover again when asked, and stops keeping the screen on.
        if (restoreThumbnail) {
            showCover(true);
        }
        if (this.videoLayout != null) {
            this.videoLayout.setKeepScreenOn(false);
        }
    }

    @Override
    public final void onPrepared(VideoPlaybackItem item, int index) {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onBuffering() {
    }

    @Override
    public final void onStalled() {
        showCover(true);
    }

    @Override
    public final void onSeekComplete() {
    }

    @Override
    public final void onProgress(int progressMs, int durationMs, boolean finished) {
    }

    @Override
    public final void onMediaStarted(VideoPlaybackItem item) {
        // The cover hides once frames start, the ended flag resets, and listeners learn the
        // current index.
        showCover(false);
        if (this.currentHolder != null && this.currentHolder.getVideoHolder() != null) {
            this.currentHolder.getVideoHolder().ended = false;
        }
        for (ItemLifecycle listener : new ArrayList<>(this.listeners)) {
            listener.onItemSelected(item.media, this.currentIndex);
        }
    }

    @Override
    public final void onMediaEnded(VideoPlaybackItem item) {
        // A looping player never marks the video ended or brings back the cover.
        if (!this.looping) {
            if (this.currentHolder != null && this.currentHolder.getVideoHolder() != null) {
                this.currentHolder.getVideoHolder().ended = true;
            }
            showCover(true);
        }
    }

    @Override
    public final void onMediaError(VideoPlaybackItem item) {
        // Stays blocked until the next prepare, with the cover left showing.
        this.blocked = true;
        showCover(true);
    }

    @Override
    public final void onTracksChanged(List tracks) {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onMediaChanged(VideoPlaybackItem item) {
    }
}
