/*
 * Rules for messages whose content is IgtvShareContent: stored but not notified, and never
 * visible, forwarded or retried. The setting check reads the session's igtvSettingFlag, sending is
 * left to DirectSendPolicy, and the preview is the content's text.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ProductDirectRule implements DirectRule {

    public ProductDirectRule() {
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
        // Per-session experiment value; the only rule alongside it that reads igtvSettingFlag
        // rather than dmSettingFlag.
        return ExperimentFlags.igtvSettingFlag.get(userSession);
    }

    @Override
    public boolean isStorable() {
        return true;
    }

    @Override
    public boolean isNotifiable() {
        // Stored without notifying, as in ProfileDirectRule, ReplyDirectRule and TextDirectRule.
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
        // The text is returned as stored; content of any other type makes the cast throw
        // ClassCastException.
        return ((IgtvShareContent) message.content).text;
    }
}
