/*
 * Renders a direct-thread message whose content is a Hashtag: a title with a leading "#", a
 * formatted post count, an image grid and a reactions bar, all colored through MessageColorHelper
 * according to the message and the viewer's user. The constructor looks up each view once and
 * bindContent fills them for every item the row is reused for. unbind detaches the reactions
 * listener for the current item's message before the base unbind runs, so it reads currentItem
 * while it still holds the old message.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public class DirectHashtagViewHolder extends BaseMessageViewHolder {
	private final BubbleColors bubbleColors;
	private final ViewGroup bubbleContainer;
	private final FrameLayout messageContent;
	private final MessageImageGridHolder images;
	private final TextView subtitleView;
	private final TextView titleView;
	private final UserSession viewerSession;
	private final ReactionsBarViewHolder reactionsBar;

	public DirectHashtagViewHolder(View itemView, BubbleColors bubbleColors, DirectThreadHost
			actionHost, UserSession session, AnalyticsModule eventListener) {
		super(itemView, actionHost, session, eventListener);
		this.bubbleColors = bubbleColors;
		messageContent = (FrameLayout) itemView.findViewById(R.id.message_content);
		bubbleContainer = (ViewGroup) itemView.findViewById(R.id.message_content_hashtag_bubble_container);
		titleView = (TextView) itemView.findViewById(R.id.title);
		subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
		images = new MessageImageGridHolder(itemView);
		viewerSession = session;
		this.reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) itemView.findViewById
				(R.id.direct_reactions_bar_stub)), bubbleColors, threadHost, this.viewerSession.getUser());
	}

	@Override
	public final void unbind() {
		if (hasCurrentItem()) {
			// Guarded by hasCurrentItem() because currentItem.message is read here; unbinding a
			// holder that was never bound skips the listener step.
			ReactionsBarViewHolder.unbindListener(reactionsBar, currentItem.message);
		}
		super.unbind();
	}

	@Override
	public int getContentLayoutResId() {
		return R.layout.message_content_hashtag;
	}

	@Override
	public final void bindContent(MessageItem messageItem) {
		updateSenderAvatar(messageItem);
		messageContent.setForeground(MessageColorHelper.getForeground(bubbleColors, messageItem.message,
				viewerSession.getUser()));
		bubbleContainer.setBackground(MessageColorHelper.getBackground(bubbleColors, messageItem.message,
				viewerSession.getUser()));
		// Message content other than a Hashtag makes this cast throw ClassCastException.
		Hashtag hashtag = (Hashtag) messageItem.message.content;
		titleView.setText("#" + hashtag.name);
		titleView.setTextColor(MessageColorHelper.getTextColor(bubbleColors, messageItem.message,
				viewerSession.getUser()));
		subtitleView.setText(HashtagCountFormatter.formatPostCount(getContext().getResources(), hashtag.mediaCount));
		subtitleView.setTextColor(MessageColorHelper.getSecondaryTextColor(bubbleColors, messageItem.message,
				viewerSession.getUser()));
		images.bindImages(messageItem.message.imageList);
		ReactionsBarViewHolder.bind(reactionsBar, messageItem.message, viewerSession.getUser());
	}

	@Override
	public final boolean canReact(MessageItem messageItem) {
		// If the shared click handler consumes the tap, nothing else happens; otherwise the
		// hashtag is opened by name with both extra arguments null, and either way the method
		// returns true.
		if (MessageClickHandler.handleClick(messageItem, threadHost)) {
			return true;
		}
		Hashtag hashtag = (Hashtag) messageItem.message.content;
		threadHost.openHashtag(hashtag.name, null, null);
		return true;
	}
}
