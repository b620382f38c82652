/*
 * Enabled rule with every capability off: not storable, notifiable, locked, forwardable or
 * visible, never sendable or retryable, with no prompt, no type key and no text. It returns the
 * same answer as DefaultDirectRule for every method, and none of its methods read their arguments.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class InactiveDirectRule implements DirectRule {

    public InactiveDirectRule() {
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
        // Sending is refused without consulting DirectSendPolicy, so no user or message can pass.
        return false;
    }

    @Override
    public boolean canRetry(DirectMessage message) {
        return false;
    }

    @Override
    public int getErrorResId() {
        // The same permanent delivery failure string returned by every rule alongside it except
        // MaliciousLinkDirectRule.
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
