/*
 * Renders a photo or video message in a direct thread as a masked thumbnail. It covers both media
 * that is still uploading and sent media whose display depends on a MediaRowState (view-once,
 * keep-in-chat, replay). bindContent either tracks a pending MediaItem, registering uploadListener
 * on it, or loads the sent media's thumbnail. It then chooses a foreground mask, binds reactions
 * and the expiration timer, and shows a forward button for qualifying own messages.
 * onUploadStarted, onUploadFinished and onMediaReady adjust the same views and act only while an
 * item is bound.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.feed.widget.IgProgressImageViewProgressBar;

import info.greensoft.igplus.R;

import java.io.File;

public final class DirectVisualMessageViewHolder extends BaseMessageViewHolder implements MessageRowListener {
	private final LazyViewStub expiredTombstoneStub;
	private final LazyViewStub forwardingViewStub;
	private final View pendingOverlay;
	private final IgProgressImageViewProgressBar uploadProgress;
	public final AnalyticsModule eventListener;
	public final ConstraintLayout messageContent;
	public final ExpirationTimerController expirationTimer;
	public final IgProgressImageView progressImage;
	public final StoryListener uploadListener;
	public final UserSession viewerSession;
	private ReactionsBarViewHolder reactionsBar;
	/**
	 * The pending upload this row listens to; it is non-null only while the bound message is a
	 * MediaMessageContent, and its listener is removed on every rebind and on unbind.
	 */
	public MediaItem mediaItem;

	/**
	 * With the ownership setting on, one borderless mask serves both sides; otherwise the viewer's
	 * own messages get a different mask.
	 */
	private int getMaskDrawableId(boolean isMine) {
		if (MessageOwnershipHelper.isEnabled(viewerSession)) {
			return R.drawable.unified_inbox_message_mask_no_border;
		}
		return isMine ? R.drawable.unified_inbox_my_message_mask : R.drawable.unified_inbox_message_mask;
	}

	/**
	 * Fades only the overlay icon layer of the current foreground; mutate() keeps the alpha change
	 * from reaching other drawables loaded from the same resource. A foreground that is not a
	 * LayerDrawable, or that lacks the layer, is left unchanged.
	 */
	private void setThumbnailOverlayAlpha(boolean showOverlay) {
		Drawable drawable = this.progressImage.getForeground();
		if (drawable != null && (drawable instanceof LayerDrawable)) {
			LayerDrawable messageMask = (LayerDrawable) drawable;
			drawable = messageMask.findDrawableByLayerId(R.id.direct_visual_message_thumbnail_overlay_icon);
			if (drawable != null) {
				drawable.mutate().setAlpha(showOverlay ? 255 : 0);
				messageMask.invalidateSelf();
			}
		}
	}

	@Override
	public final void onMediaReady() {
		// Hides the upload progress and rebinds the current item, so the row is rebuilt from its
		// current content.
		if (hasCurrentItem()) {
			uploadProgress.setVisibility(View.GONE);
			bind(currentItem);
		}
	}

	/**
	 * Only unseen view-once media from someone else hides the pending overlay and the local
	 * preview; every other state shows them.
	 */
	private static boolean shouldShowOverlay(MediaRowState rowState) {
		switch (rowState.type) {
			case VIEW_ONCE_UNSEEN:
				return !rowState.isMine;
			default:
				return true;
		}
	}

	@Override
	public final void onUploadStarted() {
		if (hasCurrentItem()) {
			// Starting an upload hides the thumbnail overlay icon and shows a white indeterminate
			// spinner.
			setThumbnailOverlayAlpha(false);
			uploadProgress.setIndeterminate(true);
			uploadProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
			uploadProgress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onUploadFinished() {
		if (hasCurrentItem()) {
			// Replaces whatever foreground bindContent chose with the plain sender-side mask.
			progressImage.setForeground(ColorResolver.getDrawable(progressImage.getContext(), getMaskDrawableId(
					currentItem.message.isSentBy(viewerSession.getUser()))));
			uploadProgress.setVisibility(View.GONE);
		}
	}

	private boolean shouldEnableProgressBar(MediaRowState rowState) {
		// Cases are the declaration positions of the row state types.
		int ordinal = rowState.type.ordinal();
		switch (ordinal) {
			case 6:
				return false;
			case 0:
				return !MessageOwnershipHelper.isEnabled(viewerSession) || rowState.isMine;
			case 4:
				return rowState.isMine;
			case 2:
				return false;
			default:
				return true;
		}
	}

	@Override
	public final void unbind() {
		// The field is cleared after the listener is removed, so a later bind does not remove the
		// listener a second time.
		if (mediaItem != null) {
			mediaItem.removeListener(uploadListener);
			mediaItem = null;
		}
		if (hasCurrentItem()) {
			ReactionsBarViewHolder.unbindListener(reactionsBar, currentItem.message);
		}
		super.unbind();
	}

	@Override
	public final int getContentLayoutResId() {
		return R.layout.message_direct_visual_permanent_media;
	}

	@Override
	public final void bindContent(MessageItem messageItem) {
		int colorResId;
		DirectMessage messageContentBase = messageItem.message;
		updateSenderAvatar(messageItem);
		User viewer = viewerSession.getUser();
		Context context = progressImage.getContext();
		MediaRowState rowState = MediaRowStateFactory.create(messageContentBase, viewer);
		// Pending uploads take the upload path; the previous MediaItem's listener is removed
		// before switching, so only the current upload reports to this row.
		if (messageContentBase.content instanceof MediaMessageContent) {
			if (mediaItem != null) {
				mediaItem.removeListener(uploadListener);
			}
			mediaItem = ((MediaMessageContent) messageContentBase.content).pendingMedia;
			bindUploadState(this, mediaItem, rowState);
			mediaItem.addListener(uploadListener);
		} else {
			if (mediaItem != null) {
				mediaItem.removeListener(uploadListener);
				mediaItem = null;
			}
			pendingOverlay.setVisibility(View.GONE);
			uploadProgress.setVisibility(View.GONE);
			Media media = messageContentBase.getMedia();
			// Media that is not viewable in its row state, or that has no image info, shows an
			// empty image with no progress bar.
			if (!rowState.isViewable() || media == null || media.getImageInfo() == null) {
				progressImage.clearImage();
				progressImage.setEnableProgressBar(false);
			} else {
				progressImage.setProgressBarDrawable(ColorResolver.getDrawable(messageContent.getContext(), R.drawable
						.visual_message_upload_progress));
				progressImage.setEnableProgressBar(shouldEnableProgressBar(rowState));
				// Unseen view-once media gets a special renderer, and every other state clears it
				// so a reused row keeps none.
				if (rowState.type.equals(MediaRowStateType.VIEW_ONCE_UNSEEN)) {
					ImageRendererHelper.applyRenderer(progressImage, 2);
				} else {
					progressImage.setImageRenderer(null);
				}
				progressImage.setUrl(media.getThumbnailUrl(context));
			}
		}
		// The background and tombstone are reset on each bind; only the seen view-once and expired
		// replay case below, with the ownership setting on, sets them again.
		progressImage.setBackgroundColor(Color.TRANSPARENT);
		expiredTombstoneStub.setVisibility(View.GONE);
		// Picks the foreground drawable. With the ownership setting on: unseen view-once uses
		// distinct sent and received overlays, unseen keep-in-chat and replay use a theme overlay
		// for received media, and seen view-once or expired replay show the tombstone, with a grey
		// background for own media. With it off: all three unseen types share the theme mask and
		// every other state uses the sender mask.
		if (MessageOwnershipHelper.isEnabled(viewerSession)) {
			switch (rowState.type) {
				case VIEW_ONCE_UNSEEN:
					if (rowState.isMine) {
						colorResId = R.drawable.direct_visual_message_thumbnail_overlay_unseen_view_once_sent;
						break;
					}
					colorResId = R.drawable.direct_visual_message_thumbnail_overlay_unseen_view_once_received;
					break;
				case KEEP_IN_CHAT_UNSEEN:
				case REPLAY_24_HOURS_UNSEEN:
					if (rowState.isMine) {
						colorResId = getMaskDrawableId(rowState.isMine);
						break;
					}
					colorResId = ThemeUtil.resolveResourceId(getContext(), R.attr
							.directVisualMessageThumbnailUnseenOverlay);
					break;
				case VIEW_ONCE_SEEN:
				case REPLAY_24_HOURS_EXPIRED:
					View imageView = progressImage;
					int backgroundColor = rowState.isMine ? ColorResolver.getColor(context, R.color.grey_1) : 0;
					imageView.setBackgroundColor(backgroundColor);
					expiredTombstoneStub.setVisibility(View.VISIBLE);
					if (rowState.isMine) {
						colorResId = getMaskDrawableId(rowState.isMine);
						break;
					}
					colorResId = R.drawable.unified_inbox_message_mask;
					break;
				default:
					colorResId = getMaskDrawableId(rowState.isMine);
					break;
			}
		} else {
			switch (rowState.type) {
				case KEEP_IN_CHAT_UNSEEN:
				case REPLAY_24_HOURS_UNSEEN:
				case VIEW_ONCE_UNSEEN:
					colorResId = ThemeUtil.resolveResourceId(getContext(), R.attr.directVisualMessageThumbnailMask);
					break;
				default:
					colorResId = getMaskDrawableId(rowState.isMine);
					break;
			}
		}
		progressImage.setForeground(ColorResolver.getDrawable(context, colorResId));
		// The overlay icon is visible only when no MediaItem is pending, and hidden while an
		// upload is tracked.
		setThumbnailOverlayAlpha(mediaItem == null);
		if (reactionsBar != null) {
			ReactionsBarViewHolder.bindFull(reactionsBar, messageItem.message, viewerSession.getUser(), false,
					messageItem.highlighted);
		}
		this.expirationTimer.updateTimer(messageItem.message, rowState.isMine);
		boolean isMine = rowState.isMine;
		ExpirationTimerController expirationTimerController = this.expirationTimer;
		// The image is connected to the timer only once the timer view has been inflated; the two
		// sides passed to connect are swapped between own and others' messages.
		if (expirationTimerController.timerHolder.isInflated()) {
			int position;
			int anchorPosition;
			ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
			constraintSetBuilder.cloneFrom(messageContent);
			int id = progressImage.getId();
			if (isMine) {
				anchorPosition = 6;
			} else {
				anchorPosition = 7;
			}
			int id2 = this.expirationTimer.timerHolder.getView().getId();
			if (isMine) {
				position = 7;
			} else {
				position = 6;
			}
			constraintSetBuilder.connect(id, anchorPosition, id2, position);
			constraintSetBuilder.applyTo(messageContent);
			messageContent.setConstraintSet(null);
		}
		// The forward button is shown only for the viewer's own uploaded messages when the flag is
		// on. It returns early when shown; seen view-once, expired replay and other states fall
		// through and hide it.
		if (rowState.isMine && messageContentBase.uploadStatus == MediaUploadStatus.UPLOADED && ExperimentFlags
				.FORWARDED_MEDIA_FLAG.get(this.viewerSession).booleanValue()) {
			switch (rowState.type) {
				case KEEP_IN_CHAT_UNSEEN:
				case REPLAY_24_HOURS_UNSEEN:
				case KEEP_IN_CHAT_SEEN:
				case REPLAY_24_HOURS_SEEN:
					forwardingViewStub.setVisibility(View.VISIBLE);
					((ImageView) forwardingViewStub.getView()).setOnClickListener(new VisualMessageForwardClickListener(this,
							messageContentBase, messageItem));
					return;
				case VIEW_ONCE_SEEN:
				case REPLAY_24_HOURS_EXPIRED:
					break;
				default:
					break;
			}
		}
		forwardingViewStub.setVisibility(View.GONE);
	}

	@Override
	public final boolean canReact(MessageItem messageItem) {
		DirectMessage messageContentBase = messageItem.message;
		if (MessageClickHandler.handleClick(messageItem, threadHost)) {
			return true;
		}
		// Viewable media logs a "play" action as photo or video and opens the media viewer from
		// the image's on-screen bounds; the method returns true even when nothing opens.
		if (MediaRowStateFactory.create(messageContentBase, viewerSession.getUser()).isViewable()) {
			DirectMessageAnalytics.logMediaAction(eventListener, getCurrentItemId(), messageContentBase.clientItemId,
					messageContentBase.getMediaType() == MediaType.PHOTO ? "photo" : "video",
					messageContentBase.getItemId(), "play");
			this.threadHost.openMedia(messageContentBase, false, true,
					ViewUtils.getViewBounds(getMessageContentView()), this);
		}
		return true;
	}

	@Override
	public final void showContextMenu(MessageItem messageItem) {
		MessageClickHandler.showLongPressMenu(getContext(), messageItem, this.viewerSession, threadHost, eventListener);
	}

	@Override
	public final View getMessageContentView() {
		return progressImage;
	}

	public DirectVisualMessageViewHolder(View itemView, BubbleColors bubbleColors, DirectThreadHost
			actionHost, UserSession session, boolean isGroup, AnalyticsModule eventListener2) {
		super(itemView, actionHost, session, eventListener2);
		messageContent = (ConstraintLayout) itemView.findViewById(R.id.message_content);
		progressImage = (IgProgressImageView) messageContent.findViewById(R.id.image);
		pendingOverlay = messageContent.findViewById(R.id.pending_overlay);
		uploadProgress = (IgProgressImageViewProgressBar) messageContent.findViewById(R.id
				.upload_progress_indicator);
		expiredTombstoneStub = new LazyViewStub((ViewStub) messageContent.findViewById(R.id
				.direct_expired_tombstone_text_stub));
		this.expiredTombstoneStub.binder = new TombstoneBinder(this);
		viewerSession = session;
		this.eventListener = eventListener2;
		uploadListener = new UploadProgressListener(this);
		this.expirationTimer = new ExpirationTimerController(getContext(), this.viewerSession,
				new LazyViewStub((ViewStub) messageContent.findViewById(R.id.expiration_timer_stub)));
		this.reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) itemView.findViewById
				(R.id.direct_reactions_bar_stub)), bubbleColors, threadHost, this.viewerSession.getUser());
		this.forwardingViewStub = new LazyViewStub((ViewStub) itemView.findViewById(R.id
				.message_direct_visual_permanent_media_forwarding_view_stub));
		this.forwardingViewStub.binder = new ForwardingBinder(this);
		// Extra margins for the forward button are added only for group threads with the flag on
		// at construction, while bindContent reads the flag again on each bind to decide whether
		// the button shows.
		if (isGroup && ((Boolean) ConfigHelper.getValue(ExperimentFlags.FORWARDED_MEDIA_FLAG, this.viewerSession)).booleanValue()) {
			Resources resources = this.messageContent.getContext().getResources();
			ViewUtils.setMarginEnd(progressImage, resources.getDimensionPixelSize(R
					.dimen.direct_visual_message_forwarding_image_end_margin));
			ViewUtils.setBottomMargin(progressImage, resources.getDimensionPixelSize(R
					.dimen.direct_visual_message_forwarding_image_bottom_margin));
			ViewUtils.setMarginEnd(messageContent, resources.getDimensionPixelSize(R
					.dimen.direct_visual_message_forwarding_container_end_margin));
		}
	}

	/**
	 * Shows the local file as the preview only when the overlay applies and a file path exists,
	 * and clears the image otherwise. The upload bar is made determinate with the item's current
	 * progress, unlike the spinner set in onUploadStarted.
	 */
	public static void bindUploadState(DirectVisualMessageViewHolder holder, MediaItem mediaItem, MediaRowState rowState) {
		boolean showOverlay = shouldShowOverlay(rowState);
		String url;
		if (showOverlay && mediaItem.filePath != null
				&& !TextUtils.isEmpty(url = Uri.fromFile(new File(mediaItem.filePath)).toString())) {
			holder.progressImage.setUrl(url);
		} else {
			holder.progressImage.clearImage();
		}
		holder.progressImage.setEnableProgressBar(false);
		holder.pendingOverlay.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
		holder.uploadProgress.setVisibility(View.VISIBLE);
		holder.uploadProgress.setIndeterminate(false);
		holder.uploadProgress.setProgress(mediaItem.getUploadProgress());
	}
}
