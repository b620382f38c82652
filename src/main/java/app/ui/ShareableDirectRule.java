/*
 * Fixed answers for one message kind: enabled with its setting check false, stored and notified,
 * never locked, forwarded, visible or retried, and no prompt. Sending goes to
 * DirectSendPolicy.allowsSend and preview text to MessageTextFormatter.getMessagePreview; each
 * method gives the same result as in PlainDirectRule.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ShareableDirectRule implements DirectRule {

    public ShareableDirectRule() {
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
        // False for every session without reading any flag, unlike the rules gated on
        // dmSettingFlag.
        return false;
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
        // The result comes only from the shared policy for the given user and message.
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
        // The preview comes wholly from the shared formatter, with no cast of the content.
        return MessageTextFormatter.getMessagePreview(outgoing, user, message, resources);
    }
}
