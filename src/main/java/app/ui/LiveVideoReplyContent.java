/*
 * Binds a direct-message row that replies to a live video broadcast. bindContent reads the
 * broadcast state from the message content. A missing or ended broadcast hides the cover image;
 * otherwise the row shows the cover URL, or a white fill when there is none. The reply text,
 * recipient label and optional reactions bar follow. canReact builds a one-item reel from a
 * running broadcast and opens the live viewer. MyLiveVideoReplyContent overrides the layout and
 * getRecipientInfo for the sender side.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LiveVideoReplyContent extends ReelShareViewHolder {
    private final BubbleColors previewView;
    private final User sessionContext;
    private final ReactionsBarViewHolder reactionsBar2;

    public LiveVideoReplyContent(View rootView, BubbleColors previewView, DirectThreadHost threadContext, UserSession userSession, AnalyticsModule analyticsModule) {
        super(rootView, previewView, threadContext, userSession, analyticsModule);
        this.sessionContext = userSession.getUser();
        this.previewView = previewView;
        this.image.setEnableProgressBar(false);
        // The reactions bar sits in a lazily inflated stub and uses this row's colors and session
        // user.
        this.reactionsBar2 = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) rootView.findViewById(R.id.direct_reactions_bar_stub)), previewView, this.threadHost, this.sessionContext);
    }

    @Override
    public final void bindContent(MessageItem item) {
        updateSenderAvatar(item);
        MessageExtra broadcastStateData = (MessageExtra) item.message.content;
        // A null state counts as ended, so broadcastState is dereferenced below only when it is
        // non-null.
        boolean broadcastEnded = broadcastStateData.broadcastState == null || broadcastStateData.broadcastState.isEnded();
        BroadcastState broadcastState = broadcastStateData.broadcastState;
        if (broadcastEnded) {
            this.image.setVisibility(View.GONE);
        } else {
            if (broadcastState.getCoverUrl() != null) {
                this.image.setUrl(broadcastState.getCoverUrl());
            } else {
                this.image.clearImage();
                this.image.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.white));
            }
            this.image.setVisibility(View.VISIBLE);
        }
        // Empty text hides the bubble. Any other text gets bubble colors that depend on the
        // message and the session user.
        if (broadcastStateData.text.isEmpty()) {
            this.messageText.setVisibility(View.GONE);
        } else {
            this.messageText.setBackground(MessageColorHelper.getBackground(this.previewView, item.message, this.sessionContext));
            this.messageText.setTextColor(MessageColorHelper.getTextColor(this.previewView, item.message, this.sessionContext));
            DirectTextStyler.applyMessageText(getContext(), this.messageText, broadcastStateData.text, false);
            this.messageText.setVisibility(View.VISIBLE);
        }
        // Without a cover and text, keep the row at least as tall as a small avatar.
        if (broadcastStateData.text.isEmpty() && broadcastEnded) {
            this.senderInfo.setMinHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small));
        } else {
            // Reset to 0 because row views are recycled, and a minimum height from an earlier bind
            // must not carry over.
            this.senderInfo.setMinHeight(0);
        }
        this.senderInfo.setText(getRecipientInfo());
        if (isLikeEnabled()) {
            ReactionsBarViewHolder.bindFull(this.reactionsBar2, item.message, this.sessionContext, false, item.showHeader);
        }
    }

    public SpannableString getRecipientInfo() {
        return new SpannableString(getContext().getResources().getString(R.string.direct_live_video_reply_recipient_info));
    }

    @Override
    public final boolean canReact(MessageItem item) {
        // If MessageClickHandler.handleClick returns true, this method returns true before the
        // broadcast is checked.
        if (MessageClickHandler.handleClick(item, this.threadHost)) {
            return true;
        }
        MessageExtra broadcastStateData = (MessageExtra) item.message.content;
        // An ended or missing broadcast is not opened, and false is returned.
        if (broadcastStateData.broadcastState == null || broadcastStateData.broadcastState.isEnded()) {
            return false;
        }
        DirectThreadHost threadHost = this.threadHost;
        BroadcastState broadcastState = broadcastStateData.broadcastState;
        List<BroadcastState> broadcastStateItems = new ArrayList();
        broadcastStateItems.add(broadcastState);
        // The reel id is the broadcast id with DirectConstants.DIRECT appended, and the reel holds
        // only this broadcast.
        ReelModel reelForBroadcast = ApiClient.instance.getReelStore(threadHost.fragment.session).createReel(new ThreadRequest(broadcastState.id + DirectConstants.DIRECT, broadcastState.title, broadcastStateItems));
        HashMap hashMap = new HashMap();
        // Maps the broadcast id to the content's value. The map is passed to the launcher along
        // with the thread id.
        hashMap.put(broadcastStateData.broadcastState.id, broadcastStateData.value);
        LiveViewerLauncher.launch(threadHost.fragment.getActivity(), reelForBroadcast, Collections.singletonList(reelForBroadcast), DirectConstants.DIRECT, threadHost.fragment.threadId, 0, hashMap);
        return true;
    }
}
