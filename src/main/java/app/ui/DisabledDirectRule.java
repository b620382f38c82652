/*
 * Answers for a kind of direct message that reports itself disabled: isEnabled is false, every
 * other flag is false, and there is no type key or text. Only canSend looks at its arguments,
 * passing them to DirectSendPolicy.allowsSend.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class DisabledDirectRule implements DirectRule {

    public DisabledDirectRule() {
    }

    @Override
    public String getTypeKey() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Of the rules alongside it, the only one whose isEnabled returns false.
        return false;
    }

    @Override
    public boolean isFlagEnabled() {
        return false;
    }

    @Override
    public boolean isSettingEnabled(UserSession userSession) {
        return false;
    }

    @Override
    public boolean isStorable() {
        return false;
    }

    @Override
    public boolean isNotifiable() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isForwardable() {
        return false;
    }

    @Override
    public boolean isVisibleTo(User user, DirectMessage message) {
        return false;
    }

    @Override
    public boolean canSend(User user, DirectMessage message) {
        // Send permission still comes from DirectSendPolicy.allowsSend even though isEnabled is
        // false, so the two answers are independent of each other.
        return DirectSendPolicy.allowsSend(user, message);
    }

    @Override
    public boolean canRetry(DirectMessage message) {
        return false;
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
        // No preview text; null for every message.
        return null;
    }
}
