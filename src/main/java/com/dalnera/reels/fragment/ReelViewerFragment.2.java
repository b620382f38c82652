package com.dalnera.reels.fragment;

import app.AdDestinationType;
import app.AddHighlightDismissListener;
import app.ui.AnalyticsEventBuilder;
import app.AnalyticsTracker;
import app.ui.AnimationMath;
import app.AppEventBus;
import app.BaseViewerFragment;
import app.BottomSheetNavigator;
import app.ui.BaseFragment;
import app.CloseAnimationListener;
import app.ui.CloseDismissListener;
import app.ComposerController;
import app.ui.CtaTextInfo;
import app.ui.EditorStateListener;
import app.ui.ErrorLogger;
import app.ui.Experiments;
import app.ui.FeedItem;
import app.FeedItemHider;
import app.GesturesNuxController;
import app.ui.HideReason;
import app.HighlightsPlugin;
import app.ui.ImageCandidate;
import app.LiveReportConfig;
import app.ui.MediaCache;
import app.MediaOptionsDialog;
import app.ui.MediaType;
import app.NavigationRequest;
import app.NuxEligibility;
import app.NuxGestureListener;
import app.NuxPostRunnable;
import app.NuxSpringListener;
import app.NuxState;
import app.NuxTouchListener;
import app.PendingMedia;
import app.PendingMediaDialogs;
import app.PendingMediaUploader;
import app.ui.PhotoTimerController;
import app.ui.PlaybackDismissListener;
import app.PrefetchRequest;
import app.PrefsProvider;
import app.ui.Reel;
import app.ui.ReelActionCallback;
import app.ui.ReelAdvancer;
import app.ui.ReelAnalyticsHelper;
import app.ReelCloseCallback;
import app.ReelCloseConfig;
import app.ui.ReelCropMode;
import app.ReelDismissListener;
import app.ui.ReelDismissReason;
import app.ReelDragController;
import app.ui.ReelDragDirection;
import app.ui.ReelErrorListener;
import app.ui.ReelFocusListener;
import app.ui.ReelGestureListener;
import app.ui.ReelHashtagListener;
import app.ui.ReelHeaderModel;
import app.ui.ReelHighlightListener;
import app.ui.ReelInteractionListener;
import app.ui.ReelItem;
import app.ReelItemActionListener;
import app.ui.ReelItemController;
import app.ui.ReelItemModel;
import app.ui.ReelItemState;
import app.ReelItemViewHolder;
import app.ui.ReelLifecycleListener;
import app.ui.ReelLoadingVisualization;
import app.ui.ReelMediaListener;
import app.ui.ReelMediaPickerListener;
import app.ReelMediaPrefetcher;
import app.ui.ReelMentionListener;
import app.ReelMenuController;
import app.ui.ReelMusicListener;
import app.ReelNuxPresenter;
import app.ReelPageHolder;
import app.ReelPageListener;
import app.ui.ReelPagerAdapter;
import app.ReelPlaybackListener;
import app.ReelPrefetchCounter;
import app.ReelPrefetchQueue;
import app.ReelPrefetcher;
import app.ui.ReelProductListener;
import app.ReelProfileListener;
import app.ui.ReelProgressController;
import app.ReelReportListener;
import app.ui.ReelSaveCallback;
import app.ui.ReelSaveListener;
import app.ui.ReelScrubState;
import app.ui.ReelScrubber;
import app.ReelSearchListener;
import app.ui.ReelShareCallback;
import app.ui.ReelShareListener;
import app.ui.ReelShareSheetListener;
import app.ReelSheetController;
import app.ReelStateNotifier;
import app.ReelSwipeListener;
import app.ui.ReelToolbarHolder;
import app.ReelTransitionInfo;
import app.ReelUpdatedEvent;
import app.ui.ReelVideoPlayer;
import app.ui.ReelViewerHolder;
import app.ui.ReelViewerListenerManager;
import app.ui.ReelViewerSource;
import app.ReelVisibilityListener;
import app.ui.RootActivityHost;
import app.ui.StateChecks;
import app.ui.StoryListener;
import app.StoryShareTarget;
import app.TrackingPriority;
import app.TutorialState;
import app.ui.User;
import app.ui.UserPreferences;
import app.ui.UserSession;
import app.ViewSpring;
import app.ViewSpringSystem;
import app.ui.ViewUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Toast;

import com.dalnera.archive.fragment.InlineAddHighlightFragment;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.pendingmedia.store.PendingMediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Full-screen, pager-based story/reel media viewer.
 */
public class ReelViewerFragment extends BaseViewerFragment
		implements ReelInteractionListener,
				   ReelMediaListener,
				   ReelShareListener,
				   ReelFocusListener,
				   ReelLifecycleListener,
				   ReelProductListener,
				   ReelHashtagListener,
				   ReelMentionListener,
				   ReelMusicListener,
				   ReelMediaPickerListener,
				   ReelSearchListener,
				   ReelErrorListener,
				   EditorStateListener,
				   StoryListener,
				   ReelPageListener,
				   ReelItemActionListener,
				   ReelHighlightListener,
				   ReelSwipeListener,
				   ReelVisibilityListener,
				   ReelReportListener,
				   ReelProfileListener,
				   ReelPlaybackListener,
				   ReelDismissListener,
				   View.OnKeyListener {

	public ReelPagerAdapter pagerAdapter;
	public HashMap extraData;
	public boolean isDismissed;
	public long elapsedTimeMs;
	private ReelMenuController menuController;
	public ReelProgressController progressController;
	private ReelItemController itemController;
	public ViewSpring spring;
	private ReelSheetController sheetController;
	public ReelItemModel currentReel;
	private PendingMedia mPendingMedia;
	public boolean isDirty;
	public int pendingIndex;
	public boolean isPaused;
	private float swipeThresholdY;
	public int pageCount;
	public boolean isBackgrounded;
	private String lastItemId;
	public String reelId;
	public boolean isFinishing;
	public boolean isInteractiveEnabled;
	private boolean isStoryTrayShown;
	public boolean isLargeScreen;
	public boolean hasNextReel;
	public ComposerController composerController;
	public boolean isAutoAdvancing;
	public int selectedIndex;
	private boolean hasShownNux;
	public int pendingPosition;
	public int newReplayReelCount;
	public boolean isAnimating;
	private float swipeThresholdX;
	public ReelGestureListener gestureListener;
	public boolean isAutoPlay;
	public boolean isActive;
	public ReelScrubber scrubber;
	private boolean pendingMediaUploaded;
	public ReelScrubState scrubState;
	public boolean isDragging;
	public ReelAnalyticsHelper analytics;
	public IgImageView mAvatarAnimationView;
	public PhotoTimerController mPhotoTimerController;
	public ReelLoadingVisualization mReelLoadingVisualization;
	public ReelViewerListenerManager mReelViewerListenerManager;
	public ReelVideoPlayer mVideoPlayer;
	public ReboundViewPager mViewPager;
	public View mViewerBackgroundView;
	public ReelDragController dragController;
	private ReelPrefetcher prefetcher;
	private String lastEmptyReelId;
	public int lastPosition;
	public String sessionId;
	public ReelViewerSource entryPoint;
	public Toast toast;
	public UserSession userSession;
	private GesturesNuxController gesturesNuxController;
	public int currentItemIndex;
	public int initialPosition;
	private ReelAdvancer autoAdvanceTimer;
	public String cutFilteringTag;
	private ReelNuxPresenter nuxPresenter;
	public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
	public final DialogInterface.OnDismissListener menuDismissListener = new CloseDismissListener(this);
	public final ReelActionCallback actionCallback = new ReelActionCallback(this);
	public final ReelSaveCallback saveCallback = new ReelSaveListener(this);
	public final ReelShareCallback shareCallback = new ReelShareSheetListener(this);
	/**
	 * Copied into the close config each time the viewer closes to the tray.
	 */
	private final Set seenReelIds = new HashSet<>();
	private final RectF dismissRect = new RectF();
	public final Set loadedReelIds = new HashSet<>();
	private float currentScale = 1.0F;
	public ReelCropMode cropMode = ReelCropMode.ORIGINAL;

	/**
	 * Runs each time an item becomes current. The steps follow a fixed order: stop stale playback,
	 * start the new one, swap the pending-media listener, nux, header, prefetch, and
	 * onCurrentItemChanged last.
	 */
	private void onItemSelected(ReelItemViewHolder holder, ReelItem item) {
		ReelViewerListenerManager listenerManager = this.mReelViewerListenerManager;
		if (listenerManager != null) {
			listenerManager.onItemSelected(holder, item);
		}

		// Set only once, so it keeps the first item shown; the gestures nux is never shown over
		// that item.
		if (lastItemId == null) {
			lastItemId = item.getId();
		}

		// The timer is stopped when another item is selected, or when this one was tapped to play
		// and the video player takes over.
		if (!item.equals(mPhotoTimerController.currentItem) || pagerAdapter.getItemState(item).tappedToPlay) {
			mPhotoTimerController.stop();
		}

		// Logged once for each empty reel id in a row. Selecting the same empty reel again does
		// not log it again.
		if (currentReel.isEmpty() && !currentReel.getReelId().equals(lastEmptyReelId)) {
			lastEmptyReelId = currentReel.getReelId();
			ReelAnalyticsHelper helper = analytics;
			Reel reel = currentReel.reel;
			String emptyReelId = currentReel.getReelId();
			AnalyticsEventBuilder event = AnalyticsTracker.createEvent("reel_playback_error_state",
					ReelAnalyticsHelper.getModule(helper, reel));
			event.reelId = emptyReelId;
			event.errorState = "reel_empty";
			AnalyticsTracker.log(event.build(), TrackingPriority.REGULAR);
		}

		// Any playback that does not belong to this holder and item is stopped before anything new
		// starts.
		if (!this.mVideoPlayer.isPlaying(holder, item)) {
			this.mVideoPlayer.stop("scroll");
		}

		// Photos, and tap-to-play items not yet tapped, run on a 5000 ms timer. The timer only
		// restarts when it is not already on this item.
		if ((item.requiresTapToPlay(userSession) && !pagerAdapter.getItemState(item).tappedToPlay) || item.isPhoto()) {
			if (!item.equals(mPhotoTimerController.currentItem)) {
				IgProgressImageView igProgressImageView = holder.getImageView();
				mPhotoTimerController.start(item, igProgressImageView, 5000L, !mViewPager.isScrolling());
				gestureListener.onPhotoShown(item.media, igProgressImageView);
			}
		} else if (item.isVideo() && !item.isLive() && !this.mVideoPlayer.isPlaying(holder, item)) {
			// Preloading happens only while the pager is still. For a viewer holder it also waits
			// until any poster thumbnail has loaded.
			boolean shouldPreload = !mViewPager.isScrolling();
			if (shouldPreload && holder instanceof ReelViewerHolder) {
				// Only preload when there is no poster photo or it has already loaded
				if (!TextUtils.isEmpty(item.getThumbnailUrl(getContext()))
						&& !((IgImageView) ((ReelViewerHolder) holder).mediaView).isImageLoaded) {
					shouldPreload = false;
				} else {
					shouldPreload = true;
				}
			}
			// A finished cobroadcast overrides both the tapped and the autoplay reason.
			String reason = item.requiresTapToPlay(userSession) ? "tapped" : "autoplay";
			mVideoPlayer.play(holder,
					item,
					this.mReelViewerListenerManager.isCobroadcastFinished() ? "cobroadcast_finish" : reason,
					currentReel.currentIndex,
					item.isPendingMedia(),
					shouldPreload,
					getItemDurationMs(item));
		}

		// The old pending media stops notifying this fragment before a new one is attached. This
		// keeps at most one pending media hooked up at a time.
		PendingMedia previousPendingMedia = mPendingMedia;
		if (previousPendingMedia != null) {
			previousPendingMedia.removeListener(this);
		}

		if (item.isPendingMedia()) {
			mPendingMedia = item.pendingMedia;
			mPendingMedia.addListener(this);
			// Upload state is read once here, when the item is selected.
			pendingMediaUploaded = mPendingMedia.isUploadComplete();
		} else {
			mPendingMedia = null;
		}

		if (item.isMedia()) {
			if (!isOverlayVisible() && !hasShownNux) {
				boolean gesturesNuxStarted = false;
				// The gestures nux is offered only when a later reel page exists to swipe to.
				if (getViewPagerIndex(this) < pagerAdapter.getCount() - 1) {
					GesturesNuxController nux = this.gesturesNuxController;
					ReelViewerSource source = entryPoint;
					String firstItemId = lastItemId;
					if (!nux.isShowing
							&& (source == ReelViewerSource.MAIN_FEED_TRAY || source == ReelViewerSource.IN_FEED_STORIES_TRAY)
							&& !item.getId().equals(firstItemId)
							&& !item.owner.equals(nux.userSession.getCurrentUser())
							&& !item.suppressesNux
							&& !item.blocksNux()
							&& NuxEligibility.get(nux.userSession).eligible
							&& UserPreferences.get(nux.userSession).preferences
									.getInt("reel_viewer_gestures_nux_impression_count", 0) == 0) {
						// Show the gestures nux over the current item
						nux.isShowing = true;
						nux.shownAtMs = SystemClock.elapsedRealtime();
						nux.itemHolder = holder;
						nux.rootView = nux.viewStub.getView();
						nux.backgroundView = nux.rootView.findViewById(info.greensoft.igplus.R.id.background);
						nux.tipsView = nux.rootView.findViewById(info.greensoft.igplus.R.id.tips);
						nux.blurredImageView = (IgImageView) nux.rootView.findViewById(info.greensoft.igplus.R.id.blurred_image_view);
						nux.cornerRadius = ViewUtils.dpToPx(nux.context, 8);
						nux.tipsView.setCameraDistance(nux.context.getResources()
								.getDimensionPixelOffset(info.greensoft.igplus.R.dimen.reel_viewer_camera_distance));
						nux.paint = new Paint();
						ViewSpring nuxSpring = ViewSpringSystem.getInstance().createSpring();
						nuxSpring.overshootClamping = true;
						nux.spring = nuxSpring.addListener(new NuxSpringListener(nux));
						nux.gestureDetector = new GestureDetector(nux.context, new NuxGestureListener(nux));
						nux.rootView.setOnTouchListener(new NuxTouchListener(nux));
						nux.state = NuxState.IN_PROGRESS;
						ReelViewerFragment fragment = nux.fragment;
						if (fragment != null) {
							// Swiping stays off while the nux is in progress.
							fragment.mViewPager.swipeEnabled = false;
						}
						// Posted so that it runs after the image view has been laid out.
						nux.itemHolder.getImageView().post(new NuxPostRunnable(nux));
						gesturesNuxStarted = true;
					}
				}
				// The other nux is tried only if the gestures nux did not start. Only it sets
				// hasShownNux.
				if (!gesturesNuxStarted && nuxPresenter.maybeShow(item, currentReel, holder)) {
					hasShownNux = true;
				}
			}
			if (scrubber != null && (Boolean) Experiments.reelScrubberEnabled.get()) {
				scrubber.trackingToken = item.media.trackingToken;
			}
		}

		ReelLoadingVisualization loadingVisualization = this.mReelLoadingVisualization;
		if (loadingVisualization != null) {
			loadingVisualization.currentItemId = item.getId();
			loadingVisualization.invalidateSelf();
		}

		if (hasReelHeader(this)) {
			getReelHeaderModel(this).onItemShown(currentReel.reel, item);
		}

		ReelPrefetcher prefetcher = this.prefetcher;
		ReelItemModel model = currentReel;
		// The item now showing is fetched on its own, apart from the look-ahead below.
		if ((Boolean) Experiments.prefetchCurrentItemEnabled.get() && !model.isEmpty()) {
			int index = model.currentIndex;
			ReelItem currentItem = model.reel.getItem(index);
			ReelMediaPrefetcher.getInstance(prefetcher.context).prefetch(currentItem.getId(), currentItem,
					prefetcher.host.getModuleName());
		}
		if ((Boolean) Experiments.smartPrefetchEnabled.get()) {
			int budget = (Integer) Experiments.smartPrefetchBudget.get();
			int maxReelDistance = (Integer) Experiments.smartPrefetchMaxReelDistance.get();
			int position = prefetcher.adapter.getModelPosition(model);
			List requests = new ArrayList<>();
			// Moves forward from the current reel until the budget reaches zero, the adapter ends,
			// or the reel is more than maxReelDistance away. With a negative position the loop
			// does not run at all.
			for (int reelPosition = position; reelPosition >= 0 && budget > 0
					&& reelPosition < prefetcher.adapter.getCount() && reelPosition - position <= maxReelDistance; reelPosition++) {
				ReelItemModel candidate = prefetcher.adapter.getReelModelAt(reelPosition);
				boolean isCurrent;
				if (position == reelPosition) {
					isCurrent = true;
				} else {
					isCurrent = false;
				}
				// A prefetchCount of zero means the reel gives no count, so the experiment default
				// is used instead, or the post-live count for post-live reels.
				int itemCount = candidate.reel.prefetchCount;
				if (itemCount == 0) {
					itemCount = (Integer) Experiments.defaultPrefetchCount.get();
					if (candidate.reel.isPostLive()) {
						itemCount = (Integer) Experiments.postLivePrefetchCount.get();
					}
				}
				int toPrefetch = ReelPrefetcher.computePrefetchCount(candidate, itemCount, budget, isCurrent);
				if (toPrefetch > 0) {
					requests.add(new PrefetchRequest(candidate.getReelId(), toPrefetch,
							isCurrent ? model.currentIndex + 1 : -1, reelPosition));
					// Each request uses up part of the shared budget, so nearer reels are served
					// first.
					budget -= toPrefetch;
				}
			}
			if (!requests.isEmpty()) {
				ReelPrefetchQueue.getInstance(prefetcher.context).enqueue(requests, null, prefetcher.host.getModuleName());
			}
		} else {
			// Walks nextItemCount items forward from the current one, crossing into the following
			// reels, and groups consecutive items of one reel into a single request. With
			// nextItemCount 3, a current reel of 5 items and current index 3, this gives one item
			// of this reel from index 4 and two items of the next reel from its start index.
			int nextItemCount = (Integer) Experiments.nextItemPrefetchCount.get();
			int forwardReelCount = (Integer) Experiments.forwardReelPrefetchCount.get();
			int backwardReelCount = (Integer) Experiments.backwardReelPrefetchCount.get();
			Map requestsByReel = new HashMap<>();
			if (nextItemCount > 0) {
				ReelItemModel candidate = model;
				int itemIndex = model.currentIndex;
				int reelPosition = prefetcher.adapter.getModelPosition(model);
				ReelPrefetchCounter counter = null;
				String counterReelId = null;
				for (int step = 0; step < nextItemCount; step++) {
					itemIndex++;
					if (itemIndex >= candidate.getItemCount()) {
						reelPosition++;
						candidate = prefetcher.adapter.getReelModelAt(reelPosition);
						if (candidate == null) {
							break;
						}
						itemIndex = candidate.getStartIndex();
					}
					// A reel whose start index is already past its item count uses up the step
					// without counting anything, and the next step moves on to the reel after it.
					if (itemIndex < candidate.getItemCount()) {
						// The open counter is flushed only when the reel changes, so each reel
						// gets at most one request from this walk.
						if (!candidate.getReelId().equals(counterReelId)) {
							if (counter != null) {
								requestsByReel.put(counter.reelId, new PrefetchRequest(counter.reelId, counter.count,
										counter.itemIndex, counter.reelPosition));
							}
							counterReelId = candidate.getReelId();
							counter = new ReelPrefetchCounter(counterReelId, itemIndex, reelPosition);
						}
						counter.count++;
					}
				}
				if (counter != null) {
					requestsByReel.put(counter.reelId, new PrefetchRequest(counter.reelId, counter.count,
							counter.itemIndex, counter.reelPosition));
				}
			}
			// Neighbouring reels from -backwardReelCount to +forwardReelCount get a one-item
			// request unless the walk above already covered them. With 1 back and 2 forward the
			// offsets are -1, 1 and 2, and negative positions are skipped.
			if (forwardReelCount > 0 || backwardReelCount > 0) {
				for (int offset = -backwardReelCount; offset <= forwardReelCount; offset++) {
					if (offset != 0) {
						int reelPosition = prefetcher.adapter.getModelPosition(model) + offset;
						ReelItemModel candidate;
						if (reelPosition >= 0) {
							candidate = prefetcher.adapter.getReelModelAt(reelPosition);
						} else {
							candidate = null;
						}
						if (candidate != null && !requestsByReel.containsKey(candidate.getReelId())) {
							String candidateReelId = candidate.getReelId();
							requestsByReel.put(candidateReelId, new PrefetchRequest(candidateReelId, 1, -1, reelPosition));
						}
					}
				}
			}
			if (!requestsByReel.isEmpty()) {
				// HashMap values come out in no set order, so each request carries its own reel
				// position.
				ArrayList requests = new ArrayList<>(requestsByReel.values());
				ReelPrefetchQueue.getInstance(prefetcher.context).enqueue(requests, null, prefetcher.host.getModuleName());
			}
		}
		// Runs last, so it sees the player, pending-media and prefetch state already updated.
		onCurrentItemChanged();
	}

	@Override
	public final void onItemAction(ReelItem item) {
		if (item.isMedia()) {
			new MediaOptionsDialog(
					getContext(),
					mFragmentManager,
					getLoaderManager(),
					item.media,
					userSession)
					.show(null);
		} else if (item.isPendingMedia()) {
			PendingMedia pendingMedia = item.pendingMedia;

			// A failed upload is retried unless it was cancelled, and the store is saved either
			// way. Otherwise it is retried until the retry limit is reached, after which a dialog
			// is shown instead.
			if (pendingMedia.isFailed) {
				pendingMedia.setNavigationRequest(new NavigationRequest(StoryShareTarget.class));
				if (!pendingMedia.isCancelled()) {
					PendingMediaUploader.getInstance(getContext(), userSession).retry(pendingMedia, this);
				}
				PendingMediaStore.getInstance().persist();
			} else if (!pendingMedia.isRetryLimitReached()) {
				PendingMediaUploader.getInstance(getContext(), userSession).retry(item.pendingMedia, this);
			} else {
				PendingMediaDialogs.INSTANCE.showRetryDialog(userSession, pendingMedia, this);
			}
		}
	}

	public static void goToProfilePage(
			ReelViewerFragment fragment,
			ReelItem reelItem,
			ReelItemModel reelItemModel,
			User user,
			String entryTrigger) {
		// A null user is reported and nothing navigates.
		if (user == null) {
			ErrorLogger.softReport(
					"ReelViewerFragment#goToProfilePage with null user",
					"Not expecting to navigate to profile page without a user");
			return;
		}

		fragment.navigateToProfile(reelItem, reelItemModel, user.getId(), user.isPrivate(), entryTrigger);
	}

	// Animates the viewer back into the tray position of the given reel.
	private void animateCloseToTray(ReelItemModel reelItemModel) {
		if (isAnimating) {
			return;
		}

		if (reelItemModel == null) {
			dismiss(this);
			return;
		}

		if (isOverlayVisible()) {
			setLoading(true);
		}
		Reel reel = reelItemModel.reel;
		ReelItem item = reelItemModel.getCurrentItem();
		isAnimating = true;

		int position = pagerAdapter.getReelPosition(reelItemModel.reel);
		View currentChild = this.mViewPager.getPageView(position);

		// The tutorial counts as finished only when the close happens on the reel's last item.
		if (ReelViewerSource.BUSINESS_TUTORIALS.equals(entryPoint)
				&& reelItemModel.indexOf(item) == reel.getItems().size() - 1) {
			TutorialState.finishedLastTutorial = true;
		}

		ReelHeaderModel headerModel = getReelHeaderModel(this);
		boolean trayShown = isStoryTrayShown;
		// The seen ids are cleared and then copied, so the close config holds exactly the current
		// set.
		headerModel.closeConfig.trayShown = trayShown;
		Set seenIds = seenReelIds;
		ReelCloseConfig closeConfig = headerModel.closeConfig;
		closeConfig.seenReelIds.clear();
		closeConfig.seenReelIds.addAll(seenIds);
		boolean isLandscape = mReelViewerListenerManager.isLandscape();
		headerModel.closeConfig.landscape = isLandscape;
		// The app-store CTA is set only for a sponsored item whose CTA leads to the app store. A
		// sponsored item with another destination leaves the flag as it was.
		if (item.isSponsored() && !reelItemModel.suppressesCta) {
			CtaTextInfo ctaInfo = getCtaInfo(item, getContext());
			if (AdDestinationType.AD_DESTINATION_APP_STORE.equals(ctaInfo.destination)) {
				headerModel.closeConfig.showAppStoreCta = true;
				ReelDismissReason dismissReason = pagerAdapter.getItemState(item).dismissReason;
				headerModel.closeConfig.dismissReason = dismissReason;
			}
		} else {
			headerModel.closeConfig.showAppStoreCta = false;
		}

		View mReelItemViewPager = this.mViewPager;
		View mReelViewerBackgroundView = this.mViewerBackgroundView;
		IgImageView avatarAnimationView = this.mAvatarAnimationView;
		ReelCloseCallback closeCallback = new ReelCloseCallback(this);

		Context context = mReelItemViewPager.getContext();

		ReelViewerHolder reelViewerHolder;
		if (currentChild != null && currentChild.getTag() instanceof ReelViewerHolder) {
			reelViewerHolder = (ReelViewerHolder) currentChild.getTag();
		} else {
			reelViewerHolder = null;
		}

		ReelTransitionInfo transitionBounds = headerModel.getTransitionInfo(reel, item);

		RectF fromRect = new RectF(transitionBounds.fromBounds);
		RectF avatarBottom = new RectF(transitionBounds.avatarBounds);
		boolean skipAvatarAnimation = transitionBounds.skipAvatarAnimation;

		// Show a thumbnail in the header while the animation runs.
		if (headerModel.usesThumbnailTransition() && reelViewerHolder != null) {
			String thumbnailUrl = headerModel.getThumbnailUrl(reel);
			if (thumbnailUrl != null) {
				reelViewerHolder.transitionThumbnailView.setVisibility(View.VISIBLE);
				reelViewerHolder.transitionThumbnailView.setAlpha(0.0f);
				reelViewerHolder.transitionThumbnailView.setUrl(thumbnailUrl);
			}
		}

		// Rects are moved so that their origin is the screen centre, to match the pager's centre
		// pivot. On a 1080x1920 screen a rect with left 40 becomes -500.
		float viewWidthOffset = ViewUtils.getScreenWidth(context) / 2.0f;
		float viewHeightOffset = ViewUtils.getScreenHeight(context) / 2.0f;

		float originXOffset = mReelItemViewPager.getTranslationX();
		float originYOffset = mReelItemViewPager.getTranslationY();
		float originScale = mReelItemViewPager.getScaleY();

		mReelItemViewPager.setPivotX(mReelItemViewPager.getWidth() / 2);
		mReelItemViewPager.setPivotY(mReelItemViewPager.getHeight() / 2);

		float negativeWidthOffset = -viewWidthOffset;
		float negativeHeightOffset = -viewHeightOffset;
		fromRect.offset(negativeWidthOffset, negativeHeightOffset);

		// This is the start width ratio; for example a 108 px tray rect over a 1080 px pager gives
		// 0.1.
		float originWScale = fromRect.width() / mReelItemViewPager.getWidth();

		double pagerHeight = mReelItemViewPager.getHeight();
		// How far the pager is already dragged down sets the starting background alpha. A 480 px
		// drag on a 1920 px pager gives 0.75, and anything at or beyond the pager's height gives
		// 0.
		float backgroundAlpha = (float) AnimationMath.mapRange((float) AnimationMath.clamp(originYOffset, 0.0, pagerHeight),
				0.0, pagerHeight, 1.0, 0.0);

		RectF originAvatarRect = new RectF();
		View avatarView;
		float avatarScale;
		// The real avatar is hidden and a copy flies to the tray. When it is skipped or not found,
		// the scale is 0 and the copy starts invisible.
		if (currentChild != null && !skipAvatarAnimation
				&& (avatarView = currentChild.findViewById(info.greensoft.igplus.R.id.reel_viewer_profile_picture)) != null) {
			avatarView.setVisibility(View.INVISIBLE);
			avatarAnimationView.setUrl(reel.getProfilePicUrl());
			avatarAnimationView.setVisibility(View.VISIBLE);
			originAvatarRect = ViewUtils.getViewBounds(avatarView);
			avatarScale = originAvatarRect.width() / avatarAnimationView.getWidth();
		} else {
			avatarScale = 0.0f;
		}

		// The end scale is taken before the offset; moving the rect does not change its width.
		float destAvatarScale = avatarBottom.width() / avatarAnimationView.getWidth();
		avatarBottom.offset(negativeWidthOffset, negativeHeightOffset);

		avatarAnimationView.setScaleX(avatarScale);
		avatarAnimationView.setScaleY(avatarScale);
		avatarAnimationView.setTranslationX(originAvatarRect.centerX() - viewWidthOffset);
		avatarAnimationView.setTranslationY(originAvatarRect.centerY() - viewHeightOffset);

		float avatarOffsetX = avatarAnimationView.getTranslationX();
		float avatarOffsetY = avatarAnimationView.getTranslationY();
		float avatarDestOffsetX = avatarBottom.centerX();
		float avatarDestOffsetY = avatarBottom.centerY();

		headerModel.onCloseAnimationStart(reel, item);

		ViewSpring closeSpring = ViewSpringSystem.getInstance().createSpring();
		closeSpring.overshootClamping = true;
		// The listener drives every view from the spring's value between 0 and 1. Setting the end
		// value last starts the animation only after the listener is attached.
		closeSpring.setCurrentValue(0.0)
				.addListener(new CloseAnimationListener(originYOffset, fromRect, originXOffset, originScale,
						originWScale, avatarOffsetX, avatarDestOffsetX, avatarOffsetY, avatarDestOffsetY,
						avatarScale, destAvatarScale, mReelItemViewPager, headerModel, reelViewerHolder,
						transitionBounds, skipAvatarAnimation, avatarAnimationView, backgroundAlpha,
						mReelViewerBackgroundView, reel, item, closeCallback))
				.setEndValue(1.0);
	}

	@Override
	public final void onAddToHighlightClicked(ReelToolbarHolder toolbarHolder, ReelItem item) {
		String mediaId = item.mediaType == MediaType.MEDIA ? item.media.getId() : null;
		composerController.hide(this);
		ImageCandidate image = item.media.getImageCandidate();
		setLoading(false);
		BottomSheetNavigator navigator = BottomSheetNavigator.from(getActivity())
				.setOnDismissListener(new AddHighlightDismissListener(this, item));
		HighlightsPlugin.INSTANCE.getFragmentFactory();
		String userId = userSession.userId;
		String imageUrl = image.url;
		int imageWidth = image.width;
		int imageHeight = image.height;
		ReelViewerSource source = entryPoint;
		BaseFragment fragment = new InlineAddHighlightFragment();
		Bundle bundle = new Bundle();
		bundle.putString("IgSessionManager.USER_ID", userId);
		bundle.putString("current_reel_item_media_id", mediaId);
		bundle.putString("initial_selected_media_url", imageUrl);
		bundle.putInt("initial_selected_media_width", imageWidth);
		bundle.putInt("initial_selected_media_height", imageHeight);
		bundle.putSerializable("reel_viewer_source", source);
		fragment.setArguments(bundle);
		navigator.show(fragment);
		pausePlayback(this, "fragment_paused");
	}

	@Override
	public final boolean onSwipeDown(float deltaX, float deltaY) {
		// While auto-advancing, a swipe down only hides the composer keyboard and is reported as
		// handled.
		if (isAutoAdvancing) {
			hideMessageComposerKeyboard(this);
			return true;
		}

		// Both deltas must be strictly above their thresholds; a drag already going down is not
		// handled here.
		if (getActiveOverlay() != null && mReelViewerListenerManager.consumesSwipeDown()
				|| isDragInDirection(ReelDragDirection.DOWN)
				|| !(deltaX > swipeThresholdX) || !(deltaY > swipeThresholdY)) {
			return false;
		}

		// The reason is stored before dismissing, so the close path can read it from the item
		// state.
		pagerAdapter.getItemState(currentReel.getCurrentItem()).dismissReason = ReelDismissReason.SWIPE_DOWN;
		dismiss(this);
		return true;
	}

	@Override
	public final void onItemReady(Object itemObject, Object holderObject, int position, boolean isRebind) {
		ReelItem reelItem = (ReelItem) itemObject;
		ReelPageHolder pageHolder = (ReelPageHolder) holderObject;
		if (reelItem != null && reelItem.hasInteractiveOverlay()) {
			mReelViewerListenerManager.onItemSettled(reelItem, pageHolder);
		}

		// Viewed marking and notifications run only the first time, not when the item is bound
		// again.
		if (!isRebind) {
			pagerAdapter.getItemState(reelItem).setViewed(true);
			ReelStateNotifier.notifyChanged(currentReel.reel);
			if (isSuggestionUnitVisible(this)) {
				pausePlayback(this, "suggestion_unit_overlay_shown");
			}
			markItemViewed(this, reelItem);
		}

		pagerAdapter.getItemState(reelItem).playbackState = mVideoPlayer.playbackState;
		ReelItemState itemState = pagerAdapter.getItemState(reelItem);
		double positionMs = mVideoPlayer.positionMs;
		// The player reports milliseconds; 2500 ms is stored as 2.5 seconds.
		itemState.positionSeconds = positionMs / 1000.0;

		ReelLoadingVisualization loadingVisualization = this.mReelLoadingVisualization;
		if (loadingVisualization != null) {
			loadingVisualization.onItemLoaded(reelItem.loadingState, reelItem.getId());
		}
	}

	public static void showReportThanks(
			ReelViewerFragment fragment,
			Reel reel,
			String hideKey,
			HideReason reason) {
		// Only live or post-live reels are expected here.
		StateChecks.checkState(reel.isLive() || reel.isPostLive());
		if (reason == HideReason.ORGANIC_SHOW_LESS) {
			Toast.makeText(
				fragment.getContext(), info.greensoft.igplus.R.string.stories_show_less_live_video_toast, Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(
				fragment.getContext(),
				reel.isLive()
						? info.greensoft.igplus.R.string.report_thanks_toast_msg_live_video
						: info.greensoft.igplus.R.string.report_thanks_toast_msg,
				Toast.LENGTH_LONG)
			.show();
		}
		// The hide is saved and the reel hidden right away, except for a live reel when live hides
		// are deferred.
		if (!reel.isLive() || !LiveReportConfig.INSTANCE.deferLiveHide) {
			PrefsProvider.getInstance().preferences.edit()
					.putBoolean(hideKey, true)
					.apply();
			reel.hide();
		}
	}

	private void goToPreviousItem() {
		if (canNavigatePrevious(this)) {
			// On the first item, going back moves to the previous reel page instead.
			if (currentReel.currentIndex == 0) {
				scrollToReel(this, pagerAdapter.getReelModelAt(getViewPagerIndex(this) - 1), true);
			} else {
				// The suggestion unit is shown after the last item; going back only hides it
				if (currentReel.showingSuggestionUnit && isLastItem(this)) {
					currentReel.showingSuggestionUnit = false;
					mPhotoTimerController.stop();
					mVideoPlayer.stop("fragment_paused");
				} else {
					ReelItemModel reelItemModel = currentReel;
					reelItemModel.setCurrentIndex(reelItemModel.currentIndex - 1);
				}
				// The pending auto-advance is cancelled before the reel is shown again.
				autoAdvanceTimer.cancel();
				advanceToCurrentReel(this);
			}
		}
	}

	@Override
	public final void onBecomeVisible() {
		startDragToDismiss(this);
	}

	public static void hideReportedItem(
			ReelViewerFragment fragment, String mediaId, HideReason reason) {
		FeedItem feedItem = MediaCache.INSTANCE.get(mediaId);
		// Only organic reports show a toast; the item is hidden for every reason.
		if (reason == HideReason.ORGANIC_REPORT) {
			Toast.makeText(fragment.getContext(), info.greensoft.igplus.R.string.report_thanks_toast_msg, Toast.LENGTH_LONG)
					.show();
		}
		FeedItemHider.getInstance().setHidden(feedItem, true);
		fragment.currentReel.reel.onItemHidden();
		// Posted after the reel has been told an item was hidden, so listeners see the updated
		// reel.
		AppEventBus.INSTANCE.post(new ReelUpdatedEvent(fragment.currentReel.reel));
	}

	private void notifyHostPosition(int position) {
		// Only a host of this type is told about position changes.
		if (getHostActivity() instanceof RootActivityHost) {
			((RootActivityHost) getHostActivity()).onViewerPositionChanged(position);
		}
	}
}
