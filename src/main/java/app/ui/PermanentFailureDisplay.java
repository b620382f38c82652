/*
 * A DirectRule made of fixed answers, except for two methods: canSend defers to DirectSendPolicy,
 * and isVisibleTo is true only when the viewer is not the sender. It supplies the permanent
 * delivery failure string and returns null for the type key and message text. It reports the rule
 * as stored, notifiable and locked, and as not retryable, not forwardable and with no NUX.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

/**
 * DirectRule: permanent failure display style.
 */
public final class PermanentFailureDisplay implements DirectRule {

    @Override
    public final boolean isSettingEnabled(UserSession userSession) {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isFlagEnabled() {
        return false;
    }

    @Override
    public final String getTypeKey() {
        return null;
    }

    @Override
    public final int getErrorResId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public final boolean canSend(User user, DirectMessage message) {
        return DirectSendPolicy.allowsSend(user, message);
    }

    @Override
    public final boolean isStorable() {
        return true;
    }

    @Override
    public final boolean isNotifiable() {
        return true;
    }

    @Override
    public final boolean isLocked() {
        return true;
    }

    @Override
    public final boolean isVisibleTo(User user, DirectMessage message) {
        String userId = user.getId();
        String senderId = message.userId;
        // For example, viewer "a" and sender "b" gives true. A null sender id also gives true,
        // since equals never matches null.
        return !userId.equals(senderId);
    }

    @Override
    public final boolean isForwardable() {
        return false;
    }

    @Override
    public final boolean shouldShowNux(UserSession userSession) {
        return false;
    }

    @Override
    public final String getMessageText(boolean isGroup, User user, DirectMessage message, Resources resources) {
        return null;
    }

    @Override
    public final boolean canRetry(DirectMessage message) {
        return false;
    }
}
