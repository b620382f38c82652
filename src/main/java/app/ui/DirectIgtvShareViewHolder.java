/*
 * Shows a shared video post in a direct thread: a center-cropped preview image sized from the
 * screen width, the poster's avatar and username, the media title, an optional text message styled
 * as a bubble and, when an experiment flag is on for the session, a reactions bar. bindContent
 * first hides every optional view and clears the image, then reveals only what the content
 * provides, so a reused row does not keep views from its previous message. A tap opens the media
 * in a full viewer that starts from the preview's on-screen bounds.
 */
package app.ui;

import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public class DirectIgtvShareViewHolder extends BaseMessageViewHolder {
	private final BubbleColors bubbleColors;
	/**
	 * Null when the flag is off at construction, so each use checks for null.
	 */
	private ReactionsBarViewHolder reactionsBar;
	private final ConstraintLayout shareContainer;
	private final UserSession viewerSession;
	public final CircularImageView avatarView;
	public final IgProgressImageView previewImage;
	public final TextView titleView;
	public final TextView usernameView;
	public TightTextView messageText;

	public DirectIgtvShareViewHolder(View itemView, BubbleColors bubbleColors, DirectThreadHost
			actionHost, UserSession session, AnalyticsModule eventListener) {
		super(itemView, actionHost, session, eventListener);
		viewerSession = session;
		this.bubbleColors = bubbleColors;
		shareContainer = (ConstraintLayout) itemView.findViewById(R.id.igtv_share_container);
		previewImage = (IgProgressImageView) itemView.findViewById(R.id.preview_image);
		previewImage.setEnableProgressBar(false);
		previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		avatarView = (CircularImageView) itemView.findViewById(R.id.avatar);
		usernameView = (TextView) itemView.findViewById(R.id.username);
		titleView = (TextView) itemView.findViewById(R.id.title);
		messageText = (TightTextView) itemView.findViewById(R.id.message);
		this.reactionsBar = ExperimentFlags.IGTV_SHARE_FLAG.get
				(viewerSession).booleanValue() ? new ReactionsBarViewHolder(new LazyViewStub((ViewStub)
				itemView.findViewById(R.id.direct_reactions_bar_stub)), bubbleColors, threadHost, viewerSession.getUser()) : null;
		// The preview height is the screen width divided by 2.5, truncated; a 1080 px wide screen
		// gives 432 px for both the container and the image.
		int sharePreviewHeight = (int) (((float) ViewUtils.getScreenWidth(getContext())) / 2.5f);
		ViewUtils.setHeight(shareContainer, sharePreviewHeight);
		ViewUtils.setHeight(previewImage, sharePreviewHeight);
	}

	@Override
	public final void unbind() {
		if (hasCurrentItem() && reactionsBar != null) {
			ReactionsBarViewHolder.unbindListener(reactionsBar, currentItem.message);
		}
		super.unbind();
	}

	@Override
	public int getContentLayoutResId() {
		return R.layout.message_content_igtv_share;
	}

	@Override
	public final void bindContent(MessageItem messageItem) {
		// Resets to the empty state first; the later steps only switch views to VISIBLE, never
		// back to GONE.
		previewImage.clearImage();
		avatarView.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		usernameView.setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);
		updateSenderAvatar(messageItem);
		IgtvShareContent igtvShareContent = (IgtvShareContent) messageItem.message.content;
		// Null content leaves every optional view hidden and skips binding the reactions bar.
		if (igtvShareContent != null) {
			Media media = igtvShareContent.media;
			if (media != null) {
				previewImage.setUrl(media.getThumbnailUrl(getContext()));
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(media.title);
				User user = media.getUser();
				if (user != null) {
					avatarView.setVisibility(View.VISIBLE);
					avatarView.setUrl(user.getProfilePicUrl());
					usernameView.setVisibility(View.VISIBLE);
					usernameView.setText(user.getUsername());
				}
			}
			String text = igtvShareContent.text;
			// Null or empty text keeps the message bubble hidden; only non-empty text gets the
			// bubble background and text color.
			if (!TextUtils.isEmpty(text)) {
				DirectTextStyler.applyMessageText(getContext(), messageText, text, false);
				messageText.setVisibility(View.VISIBLE);
				messageText.setTextColor(MessageColorHelper.getTextColor(bubbleColors, messageItem.message,
						viewerSession.getUser()));
				messageText.setBackground(MessageColorHelper.getBackground(bubbleColors, messageItem.message,
						viewerSession.getUser()));
			}
			if (reactionsBar != null) {
				ReactionsBarViewHolder.bindFull(reactionsBar, messageItem.message, viewerSession.getUser(), false,
						messageItem.showDivider);
			}
		}
	}

	@Override
	public final boolean canReact(MessageItem messageItem) {
		IgtvShareContent igtvShareContent = (IgtvShareContent) messageItem.message.content;
		// Content without media does nothing on tap but still returns true.
		if (!(igtvShareContent == null || igtvShareContent.media == null)) {
			DirectThreadHost threadHost = this.threadHost;
			Media media = igtvShareContent.media;
			RectF bounds = ViewUtils.getViewBounds(previewImage);
			((ThreadComposer) threadHost.fragment.composer).hideKeyboard();
			IgtvLauncher.instance.openViewer(threadHost.fragment.getActivity(), media.getId(), bounds, true,
					threadHost.fragment.session, IgtvEntryPoint.DIRECT);
		}
		return true;
	}
}
