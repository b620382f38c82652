/*
 * Binds a direct-message bubble that replies to a shared story, showing the story thumbnail or an
 * expired placeholder above the reply text, plus an optional reactions bar. The constructor looks
 * up each view once and wraps the placeholder, spinner and reactions bar in LazyViewStub holders.
 * bindContent colors the bubble by whether the current user sent the message. canReact first lets
 * the shared click handler act, then tries to open the story through the thread host with
 * loadReelImage. unbind detaches the reactions listener before the base class unbinds.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.dashededge.DashedEdgeLinearLayout;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerFrameLayout;

import info.greensoft.igplus.R;

public class ReelReplyViewHolder extends BaseMessageViewHolder {
    private final UserSession userSession;
    private final BubbleColors colors;

    private final ViewGroup bubbleContainer;
    private final DashedEdgeLinearLayout dashedEdgeContainer;
    private final RoundedCornerFrameLayout roundedCornerContainer;
    private final TextView senderInfo;
    private final IgProgressImageView image;
    private final LazyViewStub expiredTombstoneStub;
    private final LazyViewStub gradientSpinnerStub;
    private final TightTextView messageText;
    private final ReactionsBarViewHolder reactionsBar;

    public ReelReplyViewHolder(View root, final BubbleColors colors, DirectThreadHost host, UserSession userSession, AnalyticsModule moduleProvider) {
        super(root, host, userSession, moduleProvider);
        this.userSession = userSession;
        this.colors = colors;
        this.bubbleContainer = (ViewGroup) root.findViewById(R.id.message_content_reel_reply_bubble_container);
        this.dashedEdgeContainer = (DashedEdgeLinearLayout) root.findViewById(R.id.message_content_reel_reply_dashed_edge_container);
        this.roundedCornerContainer = (RoundedCornerFrameLayout) root.findViewById(R.id.message_content_reel_reply_rounded_corner_container);
        this.senderInfo = (TextView) root.findViewById(R.id.sender_info);

        this.image = (IgProgressImageView) root.findViewById(R.id.image);
        image.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.expiredTombstoneStub = new LazyViewStub((ViewStub) root.findViewById(R.id.direct_expired_tombstone_text_stub));
        // Taps on the expired placeholder go to a handler that holds this view holder.
        this.expiredTombstoneStub.listener = new TombstoneClickHandler(this);

        this.gradientSpinnerStub = new LazyViewStub((ViewStub) root.findViewById(R.id.gradient_spinner_stub));

        this.messageText = (TightTextView) root.findViewById(R.id.message);

        this.reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) root.findViewById(R.id.direct_reactions_bar_stub)), colors, this.threadHost, userSession.getCurrentUser());
    }

    @Override
    public final void unbind() {
        // Runs only when an item is bound and likes are on, since it needs the bound message, and
        // it runs before super.unbind.
        if (hasCurrentItem() && isLikeEnabled()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsBar, this.currentItem.message);
        }
        super.unbind();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_reel_response_quoted_style;
    }

    @Override
    public final void bindContent(MessageItem messageItem) {
        User currentUser = this.userSession.getCurrentUser();
        // Messages the current user sent use ownColors and others use otherColors, and this scheme
        // tints the dashed edge and the expired placeholder.
        ColorScheme bubbleRecipientColors = messageItem.message.isSentBy(currentUser) ? this.colors.ownColors : this.colors.otherColors;
        this.bubbleContainer.setBackground(MessageColorHelper.getBackground(this.colors, messageItem.message, currentUser));
        this.dashedEdgeContainer.setDashedEdgeColor(bubbleRecipientColors.dashedEdgeColor);
        updateSenderAvatar(messageItem);
        // The content must be a ReelShareContent, or the cast throws, and its feedItem must be
        // non-null since isUnavailable is called on it.
        ReelShareContent reelShareContent = (ReelShareContent) messageItem.message.content;
        FeedItem feedItem = reelShareContent.feedItem;
        // An unavailable story gets no image or progress bar, a shown placeholder and a 1dp
        // border, while an available one loads its URL and sets the border to 0.
        if (feedItem.isUnavailable()) {
            this.image.clearImage();
            this.image.setEnableProgressBar(false);
            this.expiredTombstoneStub.setVisibility(View.VISIBLE);
            this.roundedCornerContainer.setStrokeWidth(ViewUtils.dpToPx(this.image.getContext(), 1));
            TextView expiredTombstoneText = (TextView) this.expiredTombstoneStub.inflate();
            expiredTombstoneText.setTextColor(bubbleRecipientColors.textColor);
            expiredTombstoneText.setBackground(ColorScheme.makeBackground(bubbleRecipientColors, bubbleRecipientColors.backgroundColor));
        } else {
            this.image.setUrl(feedItem.getUrl(getContext()));
            this.expiredTombstoneStub.setVisibility(View.GONE);
            this.roundedCornerContainer.setStrokeWidth(0.0f);
        }
        this.senderInfo.setTextColor(MessageColorHelper.getSecondaryTextColor(this.colors, messageItem.message, currentUser));
        this.messageText.setTextColor(MessageColorHelper.getTextColor(this.colors, messageItem.message, currentUser));
        DirectTextStyler.applyMessageText(getContext(), this.messageText, reelShareContent.text, true);
        this.senderInfo.setText(buildInfoText(reelShareContent));
        if (isLikeEnabled()) {
            ReactionsBarViewHolder.bindFull(this.reactionsBar, messageItem.message, currentUser, false, messageItem.highlighted);
        }
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        // If the shared click handler consumes the tap, nothing else runs, not even the mention
        // announcement.
        if (MessageClickHandler.handle(messageItem, this.threadHost)) {
            return true;
        }
        ReelShareContent reelShareContent = (ReelShareContent) messageItem.message.content;
        String messageId = getCurrentItemId();
        // Mentions are announced only when the holder has a current item id.
        if (messageId != null && reelShareContent.type.equals(ReelMessageType.MENTION)) {
            AccessibilityAnnouncer.announce(this.mDelegate, messageId);
        }
        // The result tells the caller whether the story was handed to the thread host.
        return loadReelImage(reelShareContent.feedItem, reelShareContent.shareType, reelShareContent.reelId);
    }

    public SpannableString buildInfoText(ReelShareContent content) {
        int senderInfoStringRes;
        // When the current user owns the reel the receiver strings are used, otherwise the
        // own_story strings, and each pair then splits on highlight versus regular story.
        if (this.userSession.userId.equals(content.reelOwnerId)) {
            senderInfoStringRes = content.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_receiver_highlight_info : R.string.direct_reel_share_recipient_info;
        } else {
            senderInfoStringRes = content.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_receiver_highlight_info_own_story : R.string.direct_reel_share_recipient_info_own_story;
        }
        return new SpannableString(getContext().getString(senderInfoStringRes));
    }

    public final boolean loadReelImage(FeedItem feedItem, ReelShareType shareType, String reelId) {
        // Highlights open even when the item is unavailable; other shares open only while
        // available, and a null item never opens.
        if (feedItem != null && (!feedItem.isUnavailable() || shareType == ReelShareType.HIGHLIGHT)) {
            GradientSpinner gradientSpinner = (GradientSpinner) this.gradientSpinnerStub.inflate();
            // The spinner is inflated from its stub and marked seen before the thread host loads
            // the reel into the image with it.
            gradientSpinner.markSeen();
            if (reelId == null) {
                // Without a reel id, the story owner's user id is used as the reel to load.
                reelId = feedItem.getUser().getId();
            }
            this.threadHost.loadReel(feedItem, reelId, this.image, gradientSpinner);
            return true;
        }
        return false;
    }
}
