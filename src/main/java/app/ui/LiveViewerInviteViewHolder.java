/*
 * Renders a direct-thread message that invites the reader to watch a live broadcast, and handles
 * taps on it. bindContent first resets every optional view and the stored placeholder link, since
 * the holder is reused, then shows one of two layouts. When the content has no broadcast state it
 * shows placeholder title and message text; otherwise it shows a preview card with broadcaster,
 * live label and viewer count, plus a sender-info line. canReact reads the link stored by the last
 * bind; without one it logs the tap and opens a reel viewer for the broadcast. canAcceptInvite
 * gates both the preview and the tap.
 */
package app.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveViewerInviteViewHolder extends BaseMessageViewHolder {
    private final View itemView;
    public final TextView messageText;
    public TextView placeholderMessage;
    public TextView placeholderTitle;
    public final View previewContainer;
    public final IgProgressImageView previewImage;
    private final ReactionsBarViewHolder reactionsController;
    public final View liveLabelRow;
    public final TextView senderInfo;
    public final View viewCountContainer;
    public final TextView viewCountText;
    public final TextView viewerUsername;
    public final CircularImageView viewerProfilePicture;
    private final ViewStub placeholderMessageStub;
    private final ViewStub placeholderTitleStub;
    /**
     * Session whose current user is compared with the broadcaster and handed to the reactions bar;
     * it also decides the experiment flag in canAcceptInvite.
     */
    private final UserSession sharedPs;

    // link found in the placeholder title or placeholder message
    private String mPlaceholderUrl;

    public LiveViewerInviteViewHolder(View view, BubbleColors bubbleColors, DirectThreadHost directThreadHost2, UserSession userSession, AnalyticsModule moduleProvider) {
        super(view, directThreadHost2, userSession, moduleProvider);
        this.itemView = view;
        this.placeholderTitleStub = (ViewStub) view.findViewById(R.id.placeholder_title_stub);
        this.placeholderMessageStub = (ViewStub) view.findViewById(R.id.placeholder_message_stub);
        this.messageText = (TextView) view.findViewById(R.id.message);
        this.previewContainer = view.findViewById(R.id.preview_container);
        this.senderInfo = (TextView) view.findViewById(R.id.sender_info);
        this.liveLabelRow = view.findViewById(R.id.iglive_label_row_layout);
        this.viewCountText = (TextView) view.findViewById(R.id.iglive_view_count);
        this.viewCountContainer = view.findViewById(R.id.iglive_view_count_container);
        this.viewerUsername = (TextView) view.findViewById(R.id.reel_viewer_username);
        this.viewerProfilePicture = (CircularImageView) view.findViewById(R.id.reel_viewer_profile_picture);
        this.previewImage = (IgProgressImageView) view.findViewById(R.id.preview_image);
        this.previewImage.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.previewImage.setEnableProgressBar(false);
        this.sharedPs = userSession;
        this.reactionsController = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), bubbleColors, this.threadHost, this.sharedPs.getCurrentUser());
    }

    /**
     * True only for a non-null broadcast whose status is live and only when the invite flag is on
     * for this session; the null check comes first, so callers may pass the content's state
     * unchecked.
     */
    private boolean canAcceptInvite(BroadcastState broadcastState) {
        return broadcastState != null && broadcastState.status.isLive() && ((Boolean) ExperimentFlags.LIVE_VIEWER_INVITE_ENABLED.isEnabled(this.sharedPs)).booleanValue();
    }

    @Override
    public final void unbind() {
        // The listener is detached only when a message is bound and likes are enabled, the same
        // guard that bindFull sits behind in bindContent.
        if (hasCurrentItem() && isLikeEnabled()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsController, super.currentItem.message);
        }
        super.unbind();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_live_viewer_invite;
    }

    @Override
    public final void bindContent(MessageItem messageItem) {
        // Every optional view is hidden or cleared and the link is reset before anything is shown,
        // because a reused holder would otherwise keep the previous message's preview, counts or
        // link; the placeholder views stay null until their stubs are first inflated.
        this.senderInfo.setVisibility(View.GONE);
        this.previewContainer.setVisibility(View.GONE);
        TextView textView = this.placeholderTitle;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = this.placeholderMessage;
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }
        this.previewImage.clearImage();
        this.messageText.setVisibility(View.GONE);
        this.liveLabelRow.setVisibility(View.GONE);
        this.viewCountContainer.setVisibility(View.GONE);
        this.viewerProfilePicture.clearImage();
        this.viewerUsername.setText("");
        this.viewCountText.setText("");
        this.mPlaceholderUrl = null;
        updateSenderAvatar(messageItem);
        LiveViewerInviteContent liveViewerInviteContent = (LiveViewerInviteContent) messageItem.message.content;
        String message = liveViewerInviteContent.message;
        String title = liveViewerInviteContent.title;
        BroadcastState broadcastState = liveViewerInviteContent.broadcastState;
        // non-zero when the broadcast preview should be shown
        int i = 1;
        // A missing state counts as ended. Example: a null state gives ended true and
        // canAcceptInvite false, so i becomes 0; a live status leaves ended false and i stays 1;
        // an ended status fails the live check in canAcceptInvite, so i becomes 0.
        boolean broadcastEnded = broadcastState == null || broadcastState.status.isEnded();
        if (broadcastEnded && !canAcceptInvite(broadcastState)) {
            i = 0;
        }
        if (isLikeEnabled()) {
            ReactionsBarViewHolder.bindFull(this.reactionsController, messageItem.message, this.sharedPs.getCurrentUser(), false, messageItem.animateReactions);
        }
        // The placeholder layout is used only with no broadcast state and at least one text. If
        // both texts are null, the else branch runs with a null state: i is 0, so the preview is
        // skipped and getSenderInfoText falls back to the no-author string.
        if (broadcastState == null && (message != null || title != null)) {
            // A ViewStub can be inflated only once, hence the guard; both stubs are inflated
            // together, so a non-null placeholderTitle means placeholderMessage exists too.
            if (this.placeholderTitle == null) {
                this.placeholderTitleStub.inflate();
                this.placeholderMessageStub.inflate();
                this.placeholderTitle = (TextView) this.itemView.findViewById(R.id.placeholder_title);
                this.placeholderMessage = (TextView) this.itemView.findViewById(R.id.placeholder_message);
            }
            // A null title or message is shown as empty text rather than being skipped.
            this.placeholderTitle.setText(new CaptionBuilder(new SpannableStringBuilder(title != null ? title : "")).withThread(this.threadHost).build());
            this.placeholderTitle.setVisibility(View.VISIBLE);
            this.placeholderMessage.setText(new CaptionBuilder(new SpannableStringBuilder(message != null ? message : "")).withThread(this.threadHost).build());
            this.placeholderMessage.setVisibility(View.VISIBLE);
            // The link is taken from the title first and from the message only when the title
            // yields none; canReact opens it on tap.
            String extractMention = DirectTextStyler.extractMention(this.placeholderTitle.getText().toString());
            this.mPlaceholderUrl = extractMention;
            if (extractMention == null) {
                this.mPlaceholderUrl = DirectTextStyler.extractMention(this.placeholderMessage.getText().toString());
            }
        } else {
            // i != 0 implies a non-null state here, since both ways of keeping i at 1 need one;
            // the preview card is never shown to the broadcaster.
            if (i != 0 && !this.sharedPs.getCurrentUser().equals(broadcastState.broadcaster)) {
                if (broadcastState.getPreviewUrl() != null) {
                    this.previewImage.setUrl(broadcastState.getPreviewUrl());
                } else {
                    IgProgressImageView igProgressImageView = this.previewImage;
                    igProgressImageView.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.black));
                }
                this.previewContainer.setVisibility(View.VISIBLE);
                View view = this.liveLabelRow;
                // INVISIBLE rather than GONE keeps the label row's space in the card when the
                // broadcast has ended.
                view.setVisibility(broadcastEnded ? View.INVISIBLE : View.VISIBLE);
                this.viewerProfilePicture.setUrl(broadcastState.broadcaster.getProfilePicUrl());
                this.viewerUsername.setText(broadcastState.broadcaster.getUsername());
                // The count row appears only for a positive count; zero leaves it hidden from the
                // reset above.
                if (broadcastState.viewerCount > 0) {
                    this.viewCountContainer.setVisibility(View.VISIBLE);
                    this.viewCountText.setText(NumberFormatter.format(Integer.valueOf(broadcastState.viewerCount)));
                }
            }
            this.senderInfo.setText(getSenderInfoText(broadcastState));
            this.senderInfo.setVisibility(View.VISIBLE);
        }
        // The content's own text is shown in either layout; isEmpty is called on it directly, so
        // it must not be null.
        if (!liveViewerInviteContent.text.isEmpty()) {
            DirectTextStyler.applyMessageText(getContext(), this.messageText, liveViewerInviteContent.text, false);
            this.messageText.setVisibility(View.VISIBLE);
        }
        // With no text and no preview the bubble holds only the sender info, which then gets a
        // small-avatar minimum height; otherwise the minimum is reset to 0, because the holder may
        // be reused.
        if (liveViewerInviteContent.text.isEmpty() && i == 0) {
            this.senderInfo.setMinHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small));
        } else {
            this.senderInfo.setMinHeight(0);
        }
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        // The order matters: the shared click handler gets the first chance, then the placeholder
        // link from the last bind, then the broadcast itself.
        if (MessageClickHandler.handleClick(messageItem, this.threadHost)) {
            return true;
        }
        if (!TextUtils.isEmpty(this.mPlaceholderUrl)) {
            this.threadHost.openUrl(this.mPlaceholderUrl, null, null);
            return true;
        }
        BroadcastState broadcastState = ((LiveViewerInviteContent) messageItem.message.content).broadcastState;
        // The tap proceeds when a not-ended broadcast has a target URL, or when canAcceptInvite
        // holds; either way the state is non-null past this point. Example: an ended broadcast
        // with a target URL and the flag off returns false.
        boolean canOpen = broadcastState != null && broadcastState.getTargetUrl() != null && !broadcastState.status.isEnded();
        if (!canOpen && !canAcceptInvite(broadcastState)) {
            return false;
        }
        DirectThreadHost directThreadHost = this.threadHost;
        // The same broadcast state as above, read again from the content.
        BroadcastState invitedBroadcast = ((LiveViewerInviteContent) messageItem.message.content).broadcastState;
        DirectThreadFragment directThreadFragment = directThreadHost.fragment;
        String mediaId = invitedBroadcast.mediaId;
        String id = invitedBroadcast.broadcaster.getId();
        String itemId = messageItem.message.itemId;
        String status = invitedBroadcast.status.toString();
        // The tap event carries the broadcaster id, media id, message item id and the broadcast
        // status as text.
        AnalyticsEvent.obtain("ig_live_viewer_invite_tap", directThreadFragment).addParam("a_pk", id).addParam("m_pk", mediaId).addParam("i_pk", itemId).addParam("broadcast_status", status).send();
        DirectMessageAnalytics.logMessageAction(directThreadHost.fragment, MessageType.LIVE_VIEWER_INVITE.getKey());
        ReelModel reel;
        // A live broadcast gets a new reel, built from a request whose id joins the broadcast id
        // with the DIRECT source value and which holds only this broadcast; any other status looks
        // up the broadcast's existing reel.
        if (invitedBroadcast.status.isLive()) {
            List list = new ArrayList<>();
            list.add(invitedBroadcast);
            ThreadRequest liveReel = new ThreadRequest(invitedBroadcast.broadcastId + ReelViewerSource.DIRECT, invitedBroadcast.title, list);
            reel = ApiClient.instance.getReelStore(directThreadHost.fragment.userSession).createReel(liveReel);
        } else {
            reel = ApiClient.instance.getReelStore(directThreadHost.fragment.userSession).getBroadcastReel(invitedBroadcast).reel;
        }
        // The viewer opens on a one-item list at index 0.
        LiveViewerLauncher.launch(directThreadHost.fragment.getActivity(), reel, Collections.singletonList(reel), ReelViewerSource.DIRECT, directThreadHost.fragment.userSession, 0, null);
        return true;
    }

    /**
     * The broadcaster's username is included only when the status allows an author name; a null
     * state or any other status uses the no-author string.
     */
    public SpannableString getSenderInfoText(BroadcastState broadcastState) {
        if (broadcastState != null && broadcastState.status.hasAuthorName()) {
            return new SpannableString(getContext().getResources().getString(R.string.direct_live_viewer_invite_recipient_info, broadcastState.broadcaster.getUsername()));
        }
        return new SpannableString(getContext().getResources().getString(R.string.direct_live_viewer_invite_recipient_info_no_author_name));
    }
}
