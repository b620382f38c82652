/*
 * Rules for messages whose content is LiveViewerInviteContent: stored but not notified, gated by
 * the session's dmSettingFlag, and visible only when the invite text is non-empty and the viewer
 * is not the sender. Sending follows DirectSendPolicy and the preview is the invite text.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class TextDirectRule implements DirectRule {

    public TextDirectRule() {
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
        // Empty or null text gives false before the sender check runs; text "join" from senderId 2
        // gives true for viewer 9 and false for viewer 2.
        return !TextUtils.isEmpty(((LiveViewerInviteContent) message.content).text) && !user.getId().equals(message.senderId);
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
        // Uses the same cast as the visibility check, so both require LiveViewerInviteContent; the
        // text is returned even when empty.
        return ((LiveViewerInviteContent) message.content).text;
    }
}
