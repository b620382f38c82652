/*
 * Rules for messages whose content is ReelShareContent: stored but not notified, gated by the
 * session's dmSettingFlag, and visible only for reply-type shares from someone else. Sending
 * follows DirectSendPolicy and the preview is the share's text.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ReplyDirectRule implements DirectRule {

    public ReplyDirectRule() {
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
        // The cast comes first, so content other than ReelShareContent throws before either
        // condition is checked.
        ReelShareContent share = (ReelShareContent) message.content;
        // Calling equals on the constant means a null share type gives false instead of throwing.
        // A REPLY share whose senderId differs from the viewer's id gives true; the same share
        // sent by the viewer gives false.
        return ReelMessageType.REPLY.equals(share.type) && !user.getId().equals(message.senderId);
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
        return ((ReelShareContent) message.content).text;
    }
}
