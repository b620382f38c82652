/*
 * Fixed answers for one message kind: enabled, setting on, stored and notified, but never locked,
 * forwarded, visible or retried, with no prompt and no type key. Only canSend and getMessageText
 * read their arguments, handing them to DirectSendPolicy.allowsSend and
 * MessageTextFormatter.getMessagePreview.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class StandardDirectRule implements DirectRule {
    public StandardDirectRule() {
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
        // Passes for every session without reading a flag; this is the one answer in which it
        // differs from PlainDirectRule.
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
        // Visibility is refused for every viewer, including those who did not send the message.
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
        return MessageTextFormatter.getMessagePreview(outgoing, user, message, resources);
    }
}
