/*
 * Rules for messages carrying StoryShareContent: a message counts as visible only when its text is
 * non-empty and the viewer is not the sender, and that same text is returned as the preview. The
 * settings check follows the session's dmSettingFlag, and sending is left to DirectSendPolicy.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class LinkDirectRule implements DirectRule {

    public LinkDirectRule() {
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
        // Per-session experiment value, so two sessions can get different answers.
        return ExperimentFlags.dmSettingFlag.get(userSession);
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
        // TextUtils.isEmpty treats null and "" alike, so either gives false before the sender
        // check runs; text "hi" sent by another user gives true.
        return !TextUtils.isEmpty(((StoryShareContent) message.content).text) && !user.getId().equals(message.senderId);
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
        // Returns the text as stored, which may be null or empty; content that is not
        // StoryShareContent makes the cast throw.
        return ((StoryShareContent) message.content).text;
    }
}
