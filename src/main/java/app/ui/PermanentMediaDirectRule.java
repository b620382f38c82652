/*
 * Rules for messages keyed as permanent_media_message: the only rule alongside it reporting
 * isLocked true, and also forwardable, retryable for every message and visible to anyone but the
 * sender. Sending follows DirectSendPolicy and there is no preview text.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class PermanentMediaDirectRule implements DirectRule {

    public PermanentMediaDirectRule() {
    }

    @Override
    public String getTypeKey() {
        return "permanent_media_message";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isFlagEnabled() {
        return false;
    }

    @Override
    public boolean isSettingEnabled(UserSession userSession) {
        return true;
    }

    @Override
    public boolean isStorable() {
        return true;
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isForwardable() {
        return true;
    }

    @Override
    public boolean isVisibleTo(User user, DirectMessage message) {
        // A pure sender check: viewer id 12 with senderId 12 gives false, and any other senderId
        // gives true.
        return !user.getId().equals(message.senderId);
    }

    @Override
    public boolean canSend(User user, DirectMessage message) {
        return DirectSendPolicy.allowsSend(user, message);
    }

    @Override
    public boolean canRetry(DirectMessage message) {
        // Retry is allowed regardless of the message, unlike ExpiringMediaDirectRule, which waits
        // for expiry.
        return true;
    }

    @Override
    public int getErrorResId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public boolean shouldShowNux(UserSession userSession) {
        return false;
    }

    @Override
    public String getMessageText(boolean outgoing, User user, DirectMessage message, Resources resources) {
        return null;
    }
}
