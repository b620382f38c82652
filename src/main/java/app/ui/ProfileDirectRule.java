/*
 * Rules for messages whose content is MessageExtra: stored but not notified, visible to anyone
 * except the sender, and gated by the session's dmSettingFlag. Sending follows DirectSendPolicy
 * and the preview is the content's text.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ProfileDirectRule implements DirectRule {

    public ProfileDirectRule() {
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
        return ExperimentFlags.dmSettingFlag.get(userSession);
    }

    @Override
    public boolean isStorable() {
        return true;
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
        // Only the sender is excluded; unlike LinkDirectRule there is no check that the text is
        // non-empty, so a message with null text is still visible to others.
        return !user.getId().equals(message.senderId);
    }

    @Override
    public boolean canSend(User user, DirectMessage message) {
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
        // Returns the text as stored, possibly null; content that is not MessageExtra makes the
        // cast throw.
        return ((MessageExtra) message.content).text;
    }
}
