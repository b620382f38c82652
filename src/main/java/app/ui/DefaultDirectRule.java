/*
 * Constant answers for one kind of direct message: enabled, yet every other capability is off,
 * including sending, and there is no type key or message text. No method reads its arguments, so
 * results never vary with the user, session or message.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class DefaultDirectRule implements DirectRule {

    public DefaultDirectRule() {
    }

    @Override
    public String getTypeKey() {
        return null;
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
        // Unlike most rules alongside it, sending is refused outright instead of being decided by
        // DirectSendPolicy, so no user or message can pass.
        return false;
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
        // Callers get null instead of preview text, whatever the message holds.
        return null;
    }
}
