/*
 * Binds a direct-message row that shares a story or highlight, with recipient-side labels by
 * default. bindContent first hides every part and clears the pending link. It then shows either
 * the placeholder title and message, when the media is gone, or the info label and thumbnail, when
 * the media exists, followed by the optional text bubble and reactions bar. canReact uses any link
 * stored during binding before it falls back to opening the reel. Subclasses change the layout and
 * the info label.
 */
package app.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

public class StoryShareViewHolder extends ReelShareViewHolder {
    private final BubbleColors previewView;
    public final LazyViewStub titleStub;
    public final LazyViewStub messageStub;
    /**
     * A link found in the placeholder texts during the last bind, or null when there is none;
     * canReact reads it.
     */
    private String pendingLink;
    private final User sessionContext;
    private final ReactionsBarViewHolder reactionsBar3;

    public StoryShareViewHolder(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
        this.sessionContext = userSession.getUser();
        this.previewView = previewView;
        this.titleStub = new LazyViewStub((ViewStub) rootView.findViewById(R.id.placeholder_title_stub));
        this.messageStub = new LazyViewStub((ViewStub) rootView.findViewById(R.id.placeholder_message_stub));
        this.reactionsBar3 = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) rootView.findViewById(R.id.direct_reactions_bar_stub)), previewView, this.threadHost, this.sessionContext);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_reel_response;
    }

    @Override
    public final void bindContent(MessageItem item) {
        // Every part is hidden first because the row view is reused; only what this message needs
        // is shown again below.
        this.senderInfo.setVisibility(View.GONE);
        this.image.setVisibility(View.GONE);
        this.titleStub.setVisibility(View.GONE);
        this.messageStub.setVisibility(View.GONE);
        this.messageText.setVisibility(View.GONE);
        this.pendingLink = null;
        updateSenderAvatar(item);
        StoryShareContent messageContent = (StoryShareContent) item.message.content;
        Media media = messageContent.media;
        if (media == null) {
            // No media: show the placeholder title and message and remember a link found in them.
            TextView titleTextView = (TextView) this.titleStub.inflate();
            // Cleared so that a missing title or subtitle leaves no text from an earlier bind,
            // which extractMention below would otherwise read.
            titleTextView.setText("");
            TextView messageTextView = (TextView) this.messageStub.inflate();
            messageTextView.setText("");
            if (messageContent.title != null) {
                titleTextView.setText(new CaptionBuilder(new SpannableStringBuilder(messageContent.title)).withThread(this.threadHost).build());
                titleTextView.setVisibility(View.VISIBLE);
            }
            if (messageContent.subtitle != null) {
                messageTextView.setText(new CaptionBuilder(new SpannableStringBuilder(messageContent.subtitle)).withThread(this.threadHost).build());
                messageTextView.setVisibility(View.VISIBLE);
            }
            // The title is searched first, and the message only when the title yields no link.
            this.pendingLink = DirectTextStyler.extractMention(titleTextView.getText().toString());
            if (this.pendingLink == null) {
                this.pendingLink = DirectTextStyler.extractMention(messageTextView.getText().toString());
            }
        } else {
            this.senderInfo.setText(getStoryShareRecipientInfo(messageContent));
            this.senderInfo.setVisibility(View.VISIBLE);
            // The thumbnail is shown unless the author is hidden, but a highlight shows it even
            // when the author is hidden.
            if (!media.isAuthorHidden() || messageContent.shareType == ReelShareType.HIGHLIGHT) {
                this.image.setUrl(media.getThumbnailUrl(getContext()));
                this.image.setVisibility(View.VISIBLE);
            }
        }
        // Null or empty text leaves the bubble hidden from the reset above.
        if (!TextUtils.isEmpty(messageContent.text)) {
            this.messageText.setBackground(MessageColorHelper.getBackground(this.previewView, item.message, this.sessionContext));
            this.messageText.setTextColor(MessageColorHelper.getTextColor(this.previewView, item.message, this.sessionContext));
            DirectTextStyler.applyMessageText(getContext(), this.messageText, messageContent.text, false);
            this.messageText.setVisibility(View.VISIBLE);
        }
        if (isLikeEnabled()) {
            ReactionsBarViewHolder.bindFull(this.reactionsBar3, item.message, this.sessionContext, false, item.showHeader);
        }
    }

    public SpannableString getStoryShareRecipientInfo(StoryShareContent messageContent) {
        // The same three cases as the sender label, with recipient strings: a named author, no
        // name, or a highlight that names the media owner.
        if (messageContent.media != null && !messageContent.media.isAuthorHidden()) {
            return new SpannableString(getContext().getResources().getString(R.string.direct_story_share_recipient_info, new Object[]{CarouselCtaPolicy.getUsername(messageContent.media)}));
        } else if (messageContent.media == null || messageContent.shareType != ReelShareType.HIGHLIGHT) {
            return new SpannableString(getContext().getResources().getString(R.string.direct_story_share_recipient_info_no_author_name));
        } else {
            return new SpannableString(getContext().getResources().getString(R.string.direct_story_highlight_share_recipient_info, new Object[]{messageContent.media.getUser().getUsername()}));
        }
    }

    @Override
    public final boolean canReact(MessageItem item) {
        if (MessageClickHandler.handleClick(item, this.threadHost)) {
            return true;
        }
        // A link stored by bindContent is opened before anything else is tried, so placeholder
        // rows open that link rather than a reel.
        if (!TextUtils.isEmpty(this.pendingLink)) {
            this.threadHost.openUrl(this.pendingLink, null, null);
            return true;
        }
        StoryShareContent messageContent = (StoryShareContent) item.message.content;
        // Otherwise returns the result of loadReelImage for this media, share type and reel id.
        return loadReelImage(FeedItem.forMedia(messageContent.media), messageContent.shareType, messageContent.reelId);
    }
}
