/*
 * Fixed answers for one kind of direct message through the DirectRule interface: enabled, setting
 * on, storable and notifiable, and never locked, forwardable or visible, with no retry and no
 * prompt. Sending is handed to DirectSendPolicy.allowsSend and preview text to
 * MessageTextFormatter.getMessagePreview, so only those two answers depend on the user and message
 * passed in.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ConfirmedDirectRule implements DirectRule {

    public ConfirmedDirectRule() {
    }

    @Override
    public String getTypeKey() {
        // Returns null instead of a string key, unlike rules such as ExpiringMediaDirectRule that
        // name their type.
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
        // The answer comes wholly from the shared send policy, so any change to
        // DirectSendPolicy.allowsSend changes this rule too.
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
        // Passes all four arguments on unchanged; the text comes entirely from the shared
        // formatter.
        return MessageTextFormatter.getMessagePreview(outgoing, user, message, resources);
    }
}
