/*
 * Runs inline video playback for a grid inside a fragment through one PlaybackHandle. That handle
 * is created lazily or adopted from PendingPlayerHolder, and set to loop at zero volume with this
 * object as listener. playbackState is the item loaded in the player. prepareAndPlay queues a
 * PendingPlayback, running it at once when the player is idle; otherwise onPrepared runs it.
 * Player callbacks fade out the thumbnail on start, restore it on release, drive the blinking icon
 * from visibility and report item changes to feedListener. release drops the player, so the next
 * prepareAndPlay builds a new one.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import info.greensoft.igplus.R;

import java.util.List;

public final class VideoPlaybackController implements VideoPlaybackListener {
	private static final Class logTag = VideoPlaybackController.class;

	public final BaseFragment fragment;
	private final Animation fadeOutAnimation;
	public UserSession userSession;
	public PlaybackHandle player;
	/**
	 * Null when nothing is loaded; carries media, info, holder, index and the stop reason, and
	 * onItemReleased clears it.
	 */
	public GridPlaybackItem playbackState;
	/**
	 * Set by prepareAndPlay when the player is not idle, run once by onPrepared, and dropped by
	 * release.
	 */
	private Runnable pendingAction;
	public FeedListener feedListener;
	/**
	 * Index given to the item rebuilt in attachPendingPlayer; stays -1 unless set from outside.
	 */
	public int currentIndex = -1;
	public final VideoCallbacks callbacks;

	public VideoPlaybackController(BaseFragment fragment, VideoCallbacks callbacks) {
		this.fragment = fragment;
		this.fadeOutAnimation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.cover_photo_fade_out);
		this.userSession = SessionFactory.fromArguments(this.fragment.mArguments);
		this.callbacks = callbacks;
	}

	public final MediaInfo getMediaInfo() {
		GridPlaybackItem playbackState = this.playbackState;
		return playbackState != null ? playbackState.info : null;
	}

	public final PlaybackState getPlayerState() {
		PlaybackHandle playbackHandle = this.player;
		// Reports IDLE when there is no player, so a fresh or released controller reads as idle.
		return playbackHandle != null ? playbackHandle.getState() : PlaybackState.IDLE;
	}

	/**
	 * Must run after player is assigned. Registering the controller as listener routes the
	 * callbacks below back to it.
	 */
	public static void configurePlayer(VideoPlaybackController controller) {
		PlaybackHandle playbackHandle = controller.player;
		playbackHandle.setLooping(true);
		playbackHandle.setVolume(0.0F, 0);
		playbackHandle.setListener(controller);
		playbackHandle.setResizeMode(ResizeMode.FILL);
	}

	public final boolean isPlayingItem(Media item) {
		PlaybackHandle playbackHandle;
		// True only for a video that equals the loaded media while the player is attached.
		if (item.getMediaType() != MediaType.VIDEO) {
			return false;
		} else {
			GridPlaybackItem playbackState = this.playbackState;
			if (playbackState == null) {
				return false;
			} else {
				if (item.equals(playbackState.media)) {
					playbackHandle = this.player;
					if (playbackHandle != null && playbackHandle.isAttached()) {
						return true;
					}
				}

				return false;
			}
		}
	}

	public final void attachPendingPlayer() {
		// Takes the shared pending player and clears the slot, so only one controller adopts it.
		PendingPlayerHolder holder = PendingPlayerHolder.INSTANCE;
		PlaybackHandle player = holder.pendingPlayer;
		holder.pendingPlayer = null;
		if (player != null) {
			this.player = player;
			configurePlayer(this);
			VideoPlaybackItem currentItem = this.player.getCurrentItem();
			// Rebuilds playbackState from the item the adopted player already holds, tags it with
			// currentIndex and sets it back on the player.
			if (currentItem != null) {
				// Copies id and url out of the player's current item. Either value stays null when
				// that item is not a GridPlaybackItem or carries no info.
				MediaInfo newInfo = new MediaInfo(currentItem instanceof GridPlaybackItem ? ((GridPlaybackItem) currentItem).info == null ? null : (currentItem instanceof GridPlaybackItem ? ((GridPlaybackItem) currentItem).info.id : null) : null, currentItem instanceof GridPlaybackItem ? ((GridPlaybackItem) currentItem).info == null ? null : (currentItem instanceof GridPlaybackItem ? ((GridPlaybackItem) currentItem).info.url : null) : null, null);
				this.playbackState = new GridPlaybackItem(newInfo, currentItem instanceof GridPlaybackItem ? ((GridPlaybackItem) currentItem).media : null, this.currentIndex);
				this.player.setItem(this.playbackState);
			}

			// When the session gate disallows autoplay, the player is kept from starting;
			// otherwise it starts only if not already playing.
			if (!PlaybackGate.allowsAutoplay(this.userSession)) {
				this.player.setPlayWhenReady(false);
			} else if (!this.player.isPlaying()) {
				this.player.playWithReason("start");
			}
		}
	}

	@Override
	public final void onLocalFileError(VideoPlaybackItem item) {
		Media media = item.media;
		// Only local media are changed; clearing localFile leaves the item without a pointer to
		// the failing file.
		if (item.media != null && media.isLocal()) {
			Logger.error(logTag, "Local file error, not using it anymore!");
			media.localFile = null;
		}
	}

	public final void prepareAndPlay(Media media, VideoItemViewHolder holder, int index, PlaybackSource source, MediaInfo mediaInfo) {
		// Nothing happens unless the fragment is resumed and the player is not stopping.
		if (!(!this.fragment.isResumed() || this.getPlayerState() == PlaybackState.STOPPING)) {
			if (this.player == null) {
				this.player = VideoPlayerFactory.create(this.fragment.getContext(), this, this.userSession, this.callbacks);
				configurePlayer(this);
			}

			// The current item is marked stopped for "scroll", with playWhenReady left true.
			this.stopWithReason("scroll", true);
			this.pendingAction = new PendingPlayback(this, mediaInfo, media, index, holder, source);
			// An idle player runs the queued playback at once; otherwise it waits for onPrepared.
			if (this.player.getState() == PlaybackState.IDLE) {
				this.pendingAction.run();

				this.pendingAction = null;
			}
		}

	}

	public final void updateSurface(Media item, VideoItemViewHolder holder) {
		PlaybackState state = this.getPlayerState();
		// Acts only while an item is preparing, prepared, playing or paused. If the holder matches
		// but its media differs, the holder was rebound, so playback stops. If the media matches
		// in a new holder, the display moves to that holder's layout. When both or neither match,
		// nothing changes.
		if (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED || state == PlaybackState.PREPARING || state == PlaybackState.PREPARED) {
			boolean matchingHolder = false;
			boolean matchingMedia = false;
			GridPlaybackItem current = this.playbackState;
			if (current != null && holder.equals(current.holder)) {
				matchingHolder = true;
			}

			current = this.playbackState;
			if (current != null && item.equals(current.media)) {
				matchingMedia = true;
			}

			if (matchingHolder && !matchingMedia) {
				this.stopWithReason("media_mismatch", false);
			} else if (!matchingHolder && matchingMedia) {
				this.playbackState.holder = holder;
				this.player.setDisplay(holder.videoLayout);
			}
		}

	}

	public final void release() {
		// Dropping the queued action first keeps a later onPrepared from running it.
		this.pendingAction = null;
		GridPlaybackItem playbackState = this.playbackState;
		if (playbackState != null) {
			playbackState.stopReason = "fragment_paused";
		}

		PlaybackHandle playbackHandle = this.player;
		if (playbackHandle != null) {
			// Clearing the field makes getPlayerState report IDLE and prepareAndPlay create a new
			// player.
			playbackHandle.release();
			this.player = null;
		}
	}

	public final void pause() {
		// Keeps the player and its item but stops playing; resume only sets playWhenReady back.
		stopWithReason("pause", false);
	}

	public final void resume() {
		if (this.player != null) {
			this.player.setPlayWhenReady(true);
		}
	}

	/**
	 * The reason is recorded on the current item before playWhenReady changes.
	 */
	public final void stopWithReason(String reason, boolean playWhenReady) {
		GridPlaybackItem playbackState = this.playbackState;
		if (playbackState != null) {
			playbackState.stopReason = reason;
		}

		PlaybackHandle player = this.player;
		if (player != null) {
			player.setPlayWhenReady(playWhenReady);
		}
	}

	@Override
	public final void onItemReleased(boolean restoreThumbnail) {
		// Expects playbackState to be set. Restoring makes the thumbnail visible again and clears
		// any running fade-out.
		VideoItemViewHolder holder = this.playbackState.holder;
		if (restoreThumbnail && holder != null) {
			holder.button.clearAnimation();
			holder.button.setVisibility(View.VISIBLE);
		}

		this.playbackState = null;
	}

	@Override
	public final void onPrepared(VideoPlaybackItem item, int index) {
		if (this.pendingAction != null) {
			this.pendingAction.run();

			this.pendingAction = null;
		}

	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		GridPlaybackItem playbackState = this.playbackState;
		if (playbackState != null) {
			VideoItemViewHolder holder = playbackState.holder;
			if (holder != null) {
				// The blinking icon follows the reported visibility.
				if (visible) {
					this.playbackState.holder.setBlinking(true);
				} else {
					this.playbackState.holder.setBlinking(false);
				}
			}
		}

	}

	@Override
	public final void onBuffering() {
	}

	@Override
	public final void onStalled() {
	}

	@Override
	public final void onSeekComplete() {
	}

	@Override
	public final void onProgress(int progressMs, int durationMs, boolean finished) {
	}

	@Override
	public final void onMediaStarted(VideoPlaybackItem item) {
		// Items from this player are GridPlaybackItem. The thumbnail fades out over the playing
		// video and blinking stops.
		GridPlaybackItem state = (GridPlaybackItem) item;
		VideoItemViewHolder holder = state.holder;
		if (holder != null) {
			holder.button.startAnimation(this.fadeOutAnimation);
			holder.setBlinking(false);
		}

	}

	@Override
	public final void onMediaEnded(VideoPlaybackItem item) {
	}

	@Override
	public final void onMediaError(VideoPlaybackItem item) {
	}

	@Override
	public final void onTracksChanged(List newValue) {
	}

	@Override
	public final void onPaused() {
	}

	@Override
	public final void onMediaChanged(VideoPlaybackItem item) {
		GridPlaybackItem state = (GridPlaybackItem) item;
		// feedListener must be set before items change; it receives the media and its index.
		feedListener.onItemSelected(state.media, state.index);
	}
}
