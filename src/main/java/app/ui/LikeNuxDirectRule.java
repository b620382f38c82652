/*
 * Rules for a message whose content is a String: visible to anyone but its sender, sendable as
 * DirectSendPolicy allows, and shown with a prompt until a per-session preference turns it off.
 * The message text is the content object cast straight to String.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class LikeNuxDirectRule implements DirectRule {

    public LikeNuxDirectRule() {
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
        // A pure sender check: a viewer with id 3 sees a message with senderId 4 but not one with
        // senderId 3.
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
        // Looks up this session's preferences on each call with true as the fallback, so the
        // prompt keeps showing until the key holds false.
        return UserPrefs.forSession(userSession).prefs.getBoolean("should_show_like_direct_message_nux", true);
    }

    @Override
    public String getMessageText(boolean outgoing, User user, DirectMessage message, Resources resources) {
        // message.content must be a String or null; any other type makes the cast throw
        // ClassCastException.
        return (String) message.content;
    }
}
