/*
 * Renders one direct-thread message bubble holding text or media. The constructor inflates the
 * text layout into the message_content frame and builds a text binder and a lazily inflated
 * reactions bar. bind aligns the bubble by sender, shows or hides the sender avatar, then binds
 * reactions, text or media, and metadata, in that order. The avatar and metadata helpers are kept
 * as view tags on contentContainer, so they outlive a single bind. currentItem is set by bind and
 * cleared by unbind, which uses it to detach the reactions listener; swipe progress is passed to
 * the metadata animator found through that container tag.
 */
package app.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class DirectTextMessageViewHolder extends MessageContentBase implements SwipeableRow, ItemBindingListener {
    private final AnalyticsModule analyticsModule;
    /**
     * Holds the bound row from bind until unbind; it is null before the first bind and after each
     * unbind.
     */
    public MessageItem currentItem;
    public final FrameLayout contentContainer;
    public final LinearLayout messageContent;
    public final ReactionsBarViewHolder reactionsBinder;
    public final MessageTextBinder textBinder;
    public final BubbleColors listener;
    public final UserSession userSession;

    public DirectTextMessageViewHolder(View view, BubbleColors listener, DirectThreadHost threadHost, UserSession userSession, AnalyticsModule analyticsModule) {
        super(view, threadHost);
        this.userSession = userSession;
        this.listener = listener;
        this.analyticsModule = analyticsModule;
        this.contentContainer = (FrameLayout) view.findViewById(R.id.message_content);
        // Inflating with the container as root but not attaching gives the child
        // FrameLayout.LayoutParams, which bind relies on when it casts them to set gravity.
        this.messageContent = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.message_content_text, this.contentContainer, false);
        this.contentContainer.addView(this.messageContent);
        // The text view is wrapped so the binder and getAnchorView reach it through
        // textStub.get().
        LazyViewStub textStub = new LazyViewStub((TightTextView) this.messageContent.findViewById(R.id.direct_text_message_text_view));
        this.textBinder = new MessageTextBinder(getContext(), userSession, listener, this.threadHost, this, textStub);
        this.reactionsBinder = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), listener, this.threadHost, userSession.getUser());
    }

    @Override
    public final void bind(RowModel rowModel) {
        MessageItem messageItem = (MessageItem) rowModel;
        this.currentItem = messageItem;
        DirectMessage directMessage = messageItem.message;
        // This flag sets the bubble side and is also passed to the text and metadata binders, so
        // all three agree on who sent the message.
        boolean isSentBy = directMessage.isSentBy(this.userSession.getUser());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.messageContent.getLayoutParams();
        // Gravity.END for own messages, Gravity.START otherwise
        layoutParams.gravity = isSentBy ? Gravity.END : Gravity.START;
        this.messageContent.setLayoutParams(layoutParams);
        ViewGroup view = this.contentContainer;
        DirectThreadHost directThreadHost = this.threadHost;
        // The avatar holder is cached as a tag on the container, so a recycled row creates it once
        // and reuses it on later binds.
        SenderAvatarViewHolder senderAvatarViewHolder = (SenderAvatarViewHolder) view.getTag(R.id.sender_avatar_view_holder);
        if (senderAvatarViewHolder == null) {
            senderAvatarViewHolder = new SenderAvatarViewHolder(view);
            view.setTag(R.id.sender_avatar_view_holder, senderAvatarViewHolder);
        }
        // Message and host are reassigned on every bind because a recycled holder may still point
        // at an earlier row.
        senderAvatarViewHolder.message = messageItem;
        senderAvatarViewHolder.threadFragment = directThreadHost;
        if (messageItem.showSenderAvatar) {
            String avatarUrl = null;
            if (senderAvatarViewHolder.avatarView == null) {
                // Inflate the avatar lazily on first use
                senderAvatarViewHolder.avatarView = (CircularImageView) senderAvatarViewHolder.avatarStub.inflate();
                senderAvatarViewHolder.avatarView.setOnClickListener(senderAvatarViewHolder);
                // Dropping the stub after inflating means the avatarView null check is what
                // decides whether inflation is still needed.
                senderAvatarViewHolder.avatarStub = null;
            }
            User sender = messageItem.message.getSender();
            if (sender != null) {
                avatarUrl = sender.getProfilePicUrl();
            }
            // A missing sender or URL clears the image, so a recycled avatar never keeps the
            // previous sender's picture.
            if (avatarUrl == null) {
                senderAvatarViewHolder.avatarView.clearImage();
            } else {
                senderAvatarViewHolder.avatarView.setUrl(avatarUrl);
            }
            senderAvatarViewHolder.avatarView.setVisibility(View.VISIBLE);
        } else {
            // If the avatar was never inflated there is nothing to hide, and the stub is left
            // uninflated.
            CircularImageView avatarView = senderAvatarViewHolder.avatarView;
            if (avatarView != null) {
                avatarView.setVisibility(View.GONE);
            }
        }
        ReactionsBarViewHolder.bindFull(this.reactionsBinder, directMessage, this.userSession.getUser(), false, messageItem.showDivider);
        // String payloads also go through TextContentHelper before the text binder runs.
        if (directMessage.payload instanceof String) {
            TextContentHelper.bind(this.userSession, messageItem, this.listener, this.threadHost);
        }
        if (directMessage.isMedia()) {
            this.textBinder.bindMedia(messageItem, isSentBy);
        } else {
            this.textBinder.bindText(messageItem, isSentBy);
        }
        // Metadata is bound last and receives the text binder used above.
        MessageMetadataBinder.bind(this.contentContainer, messageItem, this.threadHost, isSentBy, this.textBinder);
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        return MessageClickHandler.canReact(messageItem, this.threadHost);
    }

    @Override
    public final View getAnchorView() {
        return (TightTextView) this.textBinder.textStub.get();
    }

    @Override
    public final boolean onLikeSelected(MessageItem messageItem) {
        // Liking turns off the like NUX preference before forwarding the like; returning true
        // reports the selection as handled.
        UserPrefs.of(this.userSession).prefs.edit().putBoolean("should_show_like_direct_message_nux", false).apply();
        this.threadHost.onLike(messageItem.message);
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves touch events unconsumed.
        return false;
    }

    @Override
    public final void setSwipeProgress(float distance, float width) {
        // Progress is capped at 1 so swiping past width does not push the metadata animation beyond
        // its end; width of zero gives infinity or NaN here.
        float progress = Math.min(distance / width, 1.0f);
        // When no metadata binder is tagged on the container, only the superclass receives the
        // swipe; for example, distance 50 and width 100 give progress 0.5, and distance 150 gives
        // 1.0.
        MessageMetadataBinder messageMetadataBinder = (MessageMetadataBinder) this.contentContainer.getTag(R.id.message_metadata_view_holder);
        if (messageMetadataBinder != null) {
            MessageMetadataHolder swipeAnimator = messageMetadataBinder.animatorHolder;
            if (swipeAnimator != null) {
                swipeAnimator.progress = progress;
                // The new value is always stored, but it is applied right away only while the
                // send animation is not running.
                if (!swipeAnimator.isAnimating()) {
                    MessageMetadataHolder.applyProgress(swipeAnimator, progress);
                }
            }
        }
        super.setSwipeProgress(distance, width);
    }

    @Override
    public final void showContextMenu(MessageItem messageItem) {
        // The menu entries are built for this item first, then shown with the same session and
        // host.
        ArrayList list = MessageClickHandler.buildMenu(getContext(), this.userSession, messageItem);
        MessageClickHandler.showMenu(messageItem, getContext(), this.userSession, list, this.threadHost, null, this.analyticsModule);
    }

    @Override
    public final void unbind() {
        // The avatar and metadata helpers are released from the container first; the reactions
        // listener is detached only if a row is still bound.
        SenderAvatarViewHolder.unbind(this.contentContainer);
        MessageMetadataBinder.unbind(this.contentContainer);
        MessageItem messageItem = this.currentItem;
        if (messageItem != null) {
            ReactionsBarViewHolder.unbindListener(this.reactionsBinder, messageItem.message);
            this.currentItem = null;
        }
    }
}
