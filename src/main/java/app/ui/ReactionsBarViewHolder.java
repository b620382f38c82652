/*
 * Binds a message's footer: its visibility, the avatar row, the heart and reply controls, a hint
 * line, optional colors, and a forward or camera-reply button chosen by message type. bindFull
 * drives the whole pass through updateReactors, updateReplyVisibility and updateNuxHint. It also
 * registers one reaction-change listener on the bound message. unbindListener removes that
 * listener, so it must run before the holder is bound to another message.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReactionsBarViewHolder {
    private final LazyViewStub presenter;
    private final BubbleColors colors;
    /**
     * When this is false, bindFull leaves all text, icon and divider colors untouched.
     */
    public boolean colorized;
    public final DirectThreadHost viewModel;
    public final User currentUser;
    public View footerView;
    public LinearLayout likersLayout;
    public TextView hintText;
    public View divider;
    public ColorFilterAlphaImageView heartIcon;
    public View replyView;
    private ReactionChangeListener reactionListener;

    public LazyViewStub reactionTarget;

    public ReactionsBarViewHolder(LazyViewStub presenter, BubbleColors colors, DirectThreadHost viewModel, User currentUser) {
        this.presenter = presenter;
        this.colors = colors;
        this.viewModel = viewModel;
        this.currentUser = currentUser;
        this.presenter.inflateListener = new ReactionsBarBinder(this);
    }

    public static void updateNuxHint(ReactionsBarViewHolder rb, boolean visible) {
        rb.hintText.setText(visible ? R.string.direct_message_like_double_tap_nux : R.string.direct_message_on_like);
        rb.hintText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void updateReplyVisibility(ReactionsBarViewHolder rb, User viewer, DirectMessage message) {
        // Without an item id both controls are hidden. Otherwise exactly one of them shows: reply
        // once the viewer is among the likers, and the heart until then.
        if (message.itemId == null) {
            rb.replyView.setVisibility(View.GONE);
            rb.heartIcon.setVisibility(View.GONE);
        } else {
            List reactors = message.likers;
            boolean hasReaction = !reactors.isEmpty() && reactors.contains(viewer);
            rb.replyView.setVisibility(hasReaction ? View.VISIBLE : View.GONE);
            rb.heartIcon.setVisibility(hasReaction ? View.GONE : View.VISIBLE);
        }
    }

    public static void bind(ReactionsBarViewHolder rb, DirectMessage message, User user) {
        bindFull(rb, message, user, true, false);
    }

    public static void bindFull(ReactionsBarViewHolder rb, DirectMessage message, User user, boolean isExpanded, boolean showReplyOption) {
        // The stub's view is requested before any view field of the holder is used.
        rb.presenter.getView();
        List reactors = message.likers;
        boolean hasReactions = !reactors.isEmpty();
        // The footer collapses only when the row is not expanded, has no reactions and offers no
        // reply; any one of these conditions keeps it visible.
        boolean collapseFooter = !isExpanded && !hasReactions && !showReplyOption;
        rb.footerView.setVisibility(collapseFooter ? View.GONE : View.VISIBLE);

        if (hasReactions) {
            // Passing null as the old list makes every liker count as added, so the row is always
            // rebuilt, though existing avatars are still reused through their id tags.
            DirectReactorsHelper.updateReactors(rb.likersLayout, null, reactors, false);
        } else {
            rb.likersLayout.removeAllViews();
        }

        updateReplyVisibility(rb, user, message);

        // The double-tap hint shows only when the reply option is on, the message has an item id
        // and nobody has liked it. Otherwise the plain text is set and the line is hidden.
        boolean showNux = showReplyOption && message.itemId != null && message.likers.isEmpty();
        updateNuxHint(rb, showNux);

        ColorStateList tintColors = MessageColorHelper.getIconColors(rb.colors, message, user);
        ColorStateList textColors = MessageColorHelper.getTextColors(rb.colors, message, user);

        if (rb.colorized) {
            rb.hintText.setTextColor(textColors);
            // The divider takes the outgoing or the incoming bubble background, depending on
            // whether the given user sent the message.
            int accentColor = message.isSentBy(user)
                ? rb.colors.outgoing.backgroundColor
                : rb.colors.incoming.backgroundColor;
            rb.divider.setBackgroundColor(accentColor);
            rb.heartIcon.setNormalColorFilter(tintColors.getDefaultColor());
        }

        // The listeners are replaced on every bind so that they refer to the current message.
        rb.heartIcon.setOnClickListener(new HeartIconClickListener(rb, message));
        rb.replyView.setOnClickListener(new ReplyViewClickListener(rb, message));
        rb.likersLayout.setOnClickListener(new OpenThreadClickListener(rb, message));

        // A holder keeps at most one reaction listener. While one is set, later binds register
        // none, even for another message, until unbindListener clears it. The contains check keeps
        // the message's list free of duplicates.
        if (rb.reactionListener == null) {
            rb.reactionListener = new ReactionChangeListener(rb, user, message, isExpanded);
            ReactionChangeListener listener = rb.reactionListener;
            if (!message.reactionListeners.contains(listener)) {
                message.reactionListeners.add(listener);
            }
        }

        MessageActions strategy = MessageTypeRegistry.INSTANCE.get(message.messageType);

        // Forward takes precedence when a type allows both actions. When a type allows neither,
        // the reaction target is left as it was.
        if (strategy.canForward()) {
            TextView sendButton = (TextView) rb.reactionTarget.getView();
            if (rb.colorized) sendButton.setTextColor(tintColors);
            sendButton.setText(R.string.direct_forward);
            sendButton.setOnClickListener(new ForwardClickListener(rb, message));
            sendButton.setCompoundDrawablesRelative(
                tintedIcon(sendButton.getContext(), R.drawable.instagram_direct_outline_24, rb.colorized ? Integer.valueOf(tintColors.getDefaultColor()) : null),
                null, null, null
            );
        } else if (strategy.canReply()) {
            TextView replyButton = (TextView) rb.reactionTarget.getView();
            if (rb.colorized) replyButton.setTextColor(tintColors);
            replyButton.setText(R.string.direct_reply);
            replyButton.setOnClickListener(new CameraReplyClickListener(rb, message));
            replyButton.setCompoundDrawablesRelative(
                tintedIcon(replyButton.getContext(), R.drawable.instagram_camera_outline_24, rb.colorized ? Integer.valueOf(tintColors.getDefaultColor()) : null),
                null, null, null
            );
        }
    }

    /**
     * Maps a message type to a reply-text key. Any other type is soft-reported and yields null.
     */
    public static String getReplyTextKey(MessageType type) {
        switch (type) {
            case MEDIA:
                return "direct_permanent_media_reply_text";
            case MEDIA_SHARE:
                return "direct_reshare_media_reply_text";
            case SHOPPING_PRODUCT:
                return "product_share";
            default:
                ErrorLogger.softReport("ReactionsBarViewHolder", "Reply string shown for incorrect message type");
                return null;
        }
    }

    public static void unbindListener(ReactionsBarViewHolder rb, DirectMessage msg) {
        ReactionChangeListener listener = rb.reactionListener;
        if (listener != null) {
            msg.reactionListeners.remove(listener);
            rb.reactionListener = null;
        }
    }

    private static Drawable tintedIcon(Context ctx, int resId, Integer tint) {
        int iconSize = ctx.getResources().getDimensionPixelOffset(R.dimen.direct_reactions_heart_height);
        Drawable raw = ColorResolver.getDrawable(ctx, resId);
        // The bounds are set here because setCompoundDrawablesRelative uses a drawable's existing
        // bounds.
        raw.setBounds(0, 0, iconSize, iconSize);
        if (tint == null) return raw;
        DrawableTintImpl tinter = DrawableTint.IMPL;
        // mutate gives the wrapped drawable its own state, so tinting it does not change other
        // uses of the same resource.
        Drawable wrapped = tinter.wrap(raw).mutate();
        tinter.setTint(wrapped.mutate(), tint);
        return wrapped;
    }
}
