/*
 * Renders a text message that may carry a link preview: the message text, followed by an optional
 * image, title and summary taken from the LinkPreview. The thread's linksDisabled state decides
 * whether the text gets tappable mention and hashtag links and whether the preview block appears.
 * Bubble width and text paddings change with which preview parts exist. The reactions bar is bound
 * and unbound only when isLikeEnabled() is true, and a tap opens the preview URL when links are
 * enabled.
 */
package app.ui;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public class DirectLinkPreviewViewHolder extends BaseMessageViewHolder {
	public final BubbleColors bubbleColors;
	public final FrameLayout messageContent;
	private final ReactionsBarViewHolder reactionsBar;
	public final TightTextView linkSummary;
	public final TightTextView linkTitle;
	public final TightTextView messageText;
	public final UserSession viewerSession;
	public final IgProgressImageView linkImage;
	public final View separatorView;
	/**
	 * linkInnerPadding goes below the message text when a preview follows, and above the summary
	 * when the preview has no title; textPadding goes below the text when there is no preview, and
	 * below the title when there is no summary or URL.
	 */
	public final int linkInnerPadding;
	public final int textPadding;

	/**
	 * Writing the params back with setLayoutParams makes the view lay out again; callers pass
	 * WRAP_CONTENT or the max text width.
	 */
	public static void setContentWidth(DirectLinkPreviewViewHolder holder, int width) {
		ViewGroup.LayoutParams layoutParams = holder.messageContent.getLayoutParams();
		layoutParams.width = width;
		holder.messageContent.setLayoutParams(layoutParams);
	}

	/**
	 * Caps every text view at the same maximum text width that the bubble takes when a preview
	 * image is shown.
	 */
	private TightTextView findTextView(View itemView, int resId) {
		TightTextView textView = (TightTextView) itemView.findViewById(resId);
		textView.setMaxWidth(ViewUtils.getMaxTextWidth(getContext()));
		return textView;
	}

	public DirectLinkPreviewViewHolder(View itemView, BubbleColors bubbleColors, DirectThreadHost
			actionHost, UserSession session, AnalyticsModule eventListener) {
		super(itemView, actionHost, session, eventListener);
		viewerSession = session;
		this.bubbleColors = bubbleColors;
		messageContent = (FrameLayout) itemView.findViewById(R.id.message_content);
		messageText = findTextView(messageContent, R.id.message_text);
		linkTitle = findTextView(messageContent, R.id.link_preview_title);
		linkSummary = findTextView(messageContent, R.id.link_preview_summary);
		linkImage = (IgProgressImageView) messageContent.findViewById(R.id.link_preview_image);
		linkImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		separatorView = messageContent.findViewById(R.id.separator);
		Resources resources = getContext().getResources();
		textPadding = resources.getDimensionPixelSize(R
				.dimen.direct_row_message_content_vertical_padding);
		linkInnerPadding = resources.getDimensionPixelSize(R.dimen.direct_row_message_link_inner_preview_padding);
		// Background and foreground are set once from the theirs colors and are not changed per
		// message; only the text and separator colors depend on the sender.
		messageContent.setBackground(bubbleColors.theirs.createBackground());
		messageContent.setForeground(bubbleColors.theirs.createForeground());
		reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) itemView.findViewById(R.id
				.direct_reactions_bar_stub)), bubbleColors, threadHost, viewerSession.getUser());
	}

	@Override
	public final void unbind() {
		if (hasCurrentItem() && isLikeEnabled()) {
			ReactionsBarViewHolder.unbindListener(reactionsBar, currentItem.message);
		}
		super.unbind();
	}

	@Override
	public int getContentLayoutResId() {
		return R.layout.message_content_link;
	}

	@Override
	public final void bindContent(MessageItem messageItem) {
		updateSenderAvatar(messageItem);
		boolean isLinkTextOnly = false;
		DirectMessage directMessage = messageItem.message;
		LinkPreviewContent content = (LinkPreviewContent) directMessage.content;
		LinkPreview linkPreview = content.preview;
		// isLinkTextOnly is true exactly when links are not disabled for the thread, and it gates
		// both the linked caption and the preview block below.
		if (!messageItem.threadState.linksDisabled) {
			isLinkTextOnly = true;
		}
		if (isLinkTextOnly) {
			boolean isMine = directMessage.isSentBy(viewerSession.getUser());
			LinkPreviewContent linkPreviewContent = (LinkPreviewContent) directMessage.content;
			CaptionBuilder captionBuilder = new CaptionBuilder(new SpannableStringBuilder(linkPreviewContent.text))
					.withMentionLinks(threadHost).withHashtagLinks(threadHost);
			captionBuilder.textColor = isMine ? bubbleColors.mine.textColor : bubbleColors.theirs.textColor;
			captionBuilder.linkColor = isMine ? bubbleColors.mine.linkColor : bubbleColors.theirs.linkColor;
			// Only UPLOADED messages get a pressed-link color and a click listener built from this
			// holder and the client item id.
			if (directMessage.uploadStatus == MediaUploadStatus.UPLOADED) {
				String clientItemId = directMessage.clientItemId;
				captionBuilder.pressedLinkColor = isMine ? bubbleColors.mine.pressedLinkColor : bubbleColors.theirs.pressedLinkColor;
				captionBuilder.clickListener = new UploadRetryListener(this, clientItemId);
				captionBuilder.clickable = true;
			}
			messageText.setText(captionBuilder.build());
		} else {
			messageText.setText(content.text);
		}
		messageText.setTextColor(MessageColorHelper.getTextColor(bubbleColors, messageItem.message,
				viewerSession.getUser()));
		// Hides every preview part first, so a reused row shows only what this preview has.
		linkImage.setVisibility(View.GONE);
		linkTitle.setVisibility(View.GONE);
		linkSummary.setVisibility(View.GONE);
		separatorView.setVisibility(View.GONE);
		// The row falls back to plain text with ordinary padding and a wrapping bubble when there
		// is no preview, when links are disabled, or when the preview has neither an image nor a
		// title. For example, a preview with only a summary shows no summary at all.
		if (linkPreview == null || !isLinkTextOnly || (TextUtils.isEmpty(linkPreview.imageUrl)
				&& TextUtils.isEmpty(linkPreview.title))) {
			ViewUtils.setPaddingBottom(messageText, textPadding);
			setContentWidth(this, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			ViewUtils.setPaddingBottom(messageText, linkInnerPadding);
			// Without an image, the bubble wraps its content and a separator in the sender's color
			// sets off the preview; with an image, the bubble takes the full max text width.
			if (TextUtils.isEmpty(linkPreview.imageUrl)) {
				setContentWidth(this, ViewGroup.LayoutParams.WRAP_CONTENT);
				separatorView.setVisibility(View.VISIBLE);
				separatorView.setBackgroundColor(directMessage.isSentBy(viewerSession.getUser())
						? bubbleColors.mine.separatorColor : bubbleColors.theirs.separatorColor);
			} else {
				setContentWidth(this, ViewUtils.getMaxTextWidth(getContext()));
				linkImage.setUrl(linkPreview.imageUrl);
				linkImage.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(linkPreview.title)) {
				ViewUtils.setPaddingTop(linkSummary, linkInnerPadding);
			} else {
				ViewUtils.setPaddingTop(linkSummary, 0);
				linkTitle.setText(linkPreview.title);
				linkTitle.setVisibility(View.VISIBLE);
				linkTitle.setTextColor(MessageColorHelper.getTextColor(bubbleColors, messageItem.message,
						viewerSession.getUser()));
			}
			String desc;
			// An empty summary falls back to the URL; if that is empty too, the summary stays
			// hidden and the title takes the ordinary bottom padding.
			if (!linkPreview.summary.isEmpty()) {
				desc = linkPreview.summary;
			} else {
				desc = linkPreview.url;
			}
			if (TextUtils.isEmpty(desc)) {
				ViewUtils.setPaddingBottom(linkTitle, textPadding);
			} else {
				ViewUtils.setPaddingBottom(linkTitle, 0);
				linkSummary.setVisibility(View.VISIBLE);
				linkSummary.setText(desc);
				linkSummary.setTextColor(MessageColorHelper.getSecondaryTextColor(bubbleColors, messageItem.message,
						viewerSession.getUser()));
			}
			messageText.setMovementMethod(new LinkMovementHandler(messageText.getContext(),
					this, currentItem));
		}
		if (isLikeEnabled()) {
			ReactionsBarViewHolder.bind(reactionsBar, messageItem.message, viewerSession.getUser());
		}
	}

	@Override
	public final boolean canReact(MessageItem messageItem) {
		DirectMessage directMessage = messageItem.message;
		if (MessageClickHandler.handleClick(messageItem, threadHost)) {
			return true;
		}
		// With links enabled and a preview present, opens its URL tagged "link_preview" with the
		// client item id; every other case returns false.
		if (!messageItem.threadState.linksDisabled) {
			LinkPreview linkPreview = ((LinkPreviewContent) directMessage.content).preview;
			if (linkPreview != null) {
				DirectThreadFragment.openUrl(threadHost.fragment, linkPreview.url, "link_preview",
						directMessage.clientItemId);
				return true;
			}
		}
		return false;
	}
}
