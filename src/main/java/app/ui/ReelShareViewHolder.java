/*
 * Binds a direct-message bubble for a shared story, a story mention or an emoji reaction to a
 * story. It chooses which of the thumbnail, reply text, reaction image, sender line and reshare
 * button to show from the content type, whether the story is still available and several
 * experiment flags. The constructor finds the views, wraps stubs for the spinner, reactions bar
 * and optional reshare button, and reads two padding sizes into static fields shared by all
 * instances. On every call, bindContent sets the image, reply text, reaction image, sender padding
 * and reshare button to shown or hidden. canReact and loadReelImage open the story through the
 * thread host.
 */
package app.ui;

import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public class ReelShareViewHolder extends BaseMessageViewHolder {
    public static final String TAG = "ReelShareMessageViewHolder";
    private static int thumbnailSpacing;
    private static int verticalPadding;
    private final UserSession userSession;
    private final BubbleColors colors;

    public final TextView senderInfo;
    public final IgProgressImageView image;
    public final ViewInflaterHolder ctaStub;
    public final LazyViewStub gradientSpinnerStub;
    public final TightTextView messageText;
    private final ReactionsBarViewHolder reactionsBar;
    public final ViewStub reactionPlaceholder;
    private ConstrainedImageView reactionImage;
    // Where the tip on the mention's "add to your story" button shows, and the tip while it is up.
    public final ReshareTooltipHost reshareTooltip;

    public ReelShareViewHolder(View view, final BubbleColors colors, DirectThreadHost host, UserSession userSession, AnalyticsModule moduleProvider) {
        super(view, host, userSession, moduleProvider);
        this.userSession = userSession;
        this.colors = colors;
        this.senderInfo = (TextView) view.findViewById(R.id.sender_info);

        this.image = (IgProgressImageView) view.findViewById(R.id.image);
        image.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewStub stub = (ViewStub) view.findViewById(R.id.reel_mention_reshare_cta_stub);
        // Null when the layout has no reshare button stub, and bindContent then skips the button.
        this.ctaStub = stub == null ? null : new ViewInflaterHolder(stub);

        this.gradientSpinnerStub = new LazyViewStub((ViewStub) view.findViewById(R.id.gradient_spinner_stub));

        this.messageText = (TightTextView) view.findViewById(R.id.message);
        this.reshareTooltip = new ReshareTooltipHost(getContext());

        this.reactionPlaceholder = (ViewStub) view.findViewById(R.id.placeholder_reel_reaction);

        this.reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), colors, this.threadHost, userSession.getCurrentUser());

        Resources resources = getContext().getResources();
        verticalPadding = resources.getDimensionPixelOffset(R.dimen.direct_reel_share_padding_vertical);
        thumbnailSpacing = resources.getDimensionPixelOffset(R.dimen.direct_reel_share_sender_info_thumbnail_spacing);
    }

    @Override
    public final void unbind() {
        if (hasCurrentItem() && isLikeEnabled()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsBar, this.currentItem.message);
        }
        super.unbind();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_reel_response;
    }

    @Override
    public void bindContent(MessageItem messageItem) {
        updateSenderAvatar(messageItem);
        ReelShareContent reelShareContent = (ReelShareContent) messageItem.message.content;
        FeedItem feedItem = reelShareContent.feedItem;
        // An unavailable story hides the thumbnail entirely instead of showing a placeholder.
        boolean messageExpired = feedItem.isUnavailable();
        if (messageExpired) {
            this.image.setVisibility(View.GONE);
        } else {
            this.image.setUrl(feedItem.getUrl(getContext()));
            this.image.setVisibility(View.VISIBLE);
        }
        boolean isMention = reelShareContent.type == ReelMessageType.MENTION;
        // A reaction counts as one only while either reaction experiment is on; with both off it
        // is drawn like a plain reply, text and all.
        boolean isReaction = reelShareContent.type == ReelMessageType.REACTION && (ComposerExperiments.reactionExperiment.getValue() || ComposerExperiments.reactionNuxExperiment.getValue());

        // Reply text, with the bubble background and text color for the sender, appears only for
        // messages that are neither mentions nor counted reactions.
        if (!isMention && !isReaction) {
            this.messageText.setBackground(MessageColorHelper.getBackground(this.colors, messageItem.message, this.userSession.getCurrentUser()));
            this.messageText.setTextColor(MessageColorHelper.getTextColor(this.colors, messageItem.message, this.userSession.getCurrentUser()));
            DirectTextStyler.applyMessageText(getContext(), this.messageText, reelShareContent.text, false);
            this.messageText.setVisibility(View.VISIBLE);
        } else {
            this.messageText.setVisibility(View.GONE);
        }

        if (isReaction && !messageExpired) {
            // The placeholder is inflated at most once, and later binds reuse the cached
            // reactionImage.
            if (this.reactionImage == null) {
                this.reactionPlaceholder.inflate();
                this.reactionImage = (ConstrainedImageView) this.itemView.findViewById(R.id.reel_reaction);
            }

            // The message text is turned into an emoji value that the reaction image loads as its
            // URL.
            String emoji = EmojiUtil.toEmoji(reelShareContent.text);
            this.reactionImage.setUrl(emoji);
            this.reactionImage.setVisibility(View.VISIBLE);
        } else if (this.reactionImage != null) {
            this.reactionImage.setVisibility(View.GONE);
        }

        // An expired mention holds the sender line to at least the small avatar height, and every
        // other case sets the minimum back to 0.
        if (isMention && messageExpired) {
            this.senderInfo.setMinHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small));
        } else {
            this.senderInfo.setMinHeight(0);
        }

        // Expired items pad the sender line equally above and below; available ones pad only
        // below, by the thumbnail spacing, keeping start and end padding as they are.
        if (messageExpired) {
            ElevationCompat.setPaddingRelative(
                    this.senderInfo,
                    ElevationCompat.getPaddingStart(this.senderInfo),
                    verticalPadding,
                    ElevationCompat.getPaddingEnd(this.senderInfo),
                    verticalPadding
            );
        } else {
            ElevationCompat.setPaddingRelative(
                    this.senderInfo,
                    ElevationCompat.getPaddingStart(this.senderInfo),
                    0,
                    ElevationCompat.getPaddingEnd(this.senderInfo),
                    thumbnailSpacing
            );
        }
        this.senderInfo.setText(buildInfoText(reelShareContent));

        if (ctaStub != null) {
            // The button shows only for an available mention flagged showCta with both CTA
            // experiments on, and any other combination hides it.
            if (isMention && !messageExpired && reelShareContent.showCta && ComposerExperiments.ctaExperiment.getValue() && ComposerExperiments.ctaNuxExperiment.getValue()) {
                TextView cta = (TextView) ctaStub.inflate();
                // A new click listener carrying this holder and the story's media replaces the
                // previous one on each bind.
                ReelReshareClickListener mReelReshareClickListener = new ReelReshareClickListener(this, feedItem.getMedia());
                cta.setOnClickListener(mReelReshareClickListener);
                ctaStub.setVisibility(View.VISIBLE);
                // The button's tip, once laid out, tells what it adds: this photo or this video.
                if (this.reshareTooltip.tooltip == null) {
                    cta.post(new ReshareTooltipTask(this.reshareTooltip, feedItem.getMedia().getMediaType(), cta));
                }
            } else {
                ctaStub.setVisibility(View.GONE);
            }
        }

        if (isLikeEnabled()) {
            // Bound with the message's highlighted flag only when likes are enabled, and unbind
            // detaches it under the same check.
            ReactionsBarViewHolder.bindFull(this.reactionsBar, messageItem.message, this.userSession.getCurrentUser(), false, messageItem.highlighted);
        }

    }

    @Override
    public boolean canReact(MessageItem messageItem) {
        if (MessageClickHandler.handle(messageItem, this.threadHost)) {
            return true;
        }
        ReelShareContent reelShareContent = (ReelShareContent) messageItem.message.content;
        String messageId = getCurrentItemId();
        // Mentions are announced through the delegate only when a current item id exists.
        if (messageId != null && reelShareContent.type.equals(ReelMessageType.MENTION)) {
            AccessibilityAnnouncer.announce(this.mDelegate, messageId);
        }
        return loadReelImage(reelShareContent.feedItem, reelShareContent.shareType, reelShareContent.reelId);
    }

    public SpannableString buildInfoText(ReelShareContent content) {
        int senderInfoStringRes;
        switch (content.type) {
            case MENTION:
                // Mentions pick the branded-content string when the content has a partner,
                // otherwise the plain mention string.
                return new SpannableString(getContext().getResources().getString(content.getBrandedContentPartner() != null ? R.string.direct_reel_mention_recipient_info_brand_content : R.string.direct_reel_mention_recipient_info));
            case REACTION:
                // With either reaction experiment on, the reaction text is filled into the
                // reaction string; with both off, control falls through to default.
                if (ComposerExperiments.reactionExperiment.getValue() || ComposerExperiments.reactionNuxExperiment.getValue()) {
                    return new SpannableString(getContext().getResources().getString(R.string.direct_reel_reaction_recipient_info, content.text));
                }
            default:
                // If the current user owns the reel, the receiver strings are used, and anyone
                // else gets the own_story strings, each split by highlight versus story.
                if (this.userSession.userId.equals(content.reelOwnerId)) {
                    senderInfoStringRes = content.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_receiver_highlight_info : R.string.direct_reel_share_recipient_info;
                } else {
                    senderInfoStringRes = content.shareType.equals(ReelShareType.HIGHLIGHT) ? R.string.direct_reel_reply_receiver_highlight_info_own_story : R.string.direct_reel_share_recipient_info_own_story;
                }
                return new SpannableString(getContext().getString(senderInfoStringRes));
        }
    }

    public final boolean loadReelImage(FeedItem feedItem, ReelShareType shareType, String reelId) {
        // Returns false for a null item, or for an unavailable one unless it is a highlight, so
        // highlights open even when unavailable.
        if (feedItem == null || (feedItem.isUnavailable() && shareType != ReelShareType.HIGHLIGHT)) {
            return false;
        }
        GradientSpinner gradientSpinner = (GradientSpinner) this.gradientSpinnerStub.inflate();
        gradientSpinner.markSeen();
        // A missing reel id falls back to the story owner's user id before the thread host loads
        // it with the seen spinner.
        if (reelId == null) {
            reelId = feedItem.getUser().getId();
        }
        this.threadHost.loadReel(feedItem, reelId, this.image, gradientSpinner);
        return true;
    }
}
