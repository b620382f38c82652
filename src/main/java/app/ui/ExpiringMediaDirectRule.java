/*
 * Rules for messages keyed as expiring_media_message, where visibility, sending and retry read the
 * message's own state instead of returning constants. A message is visible to a viewer only when
 * it carries expiring info and the viewer did not send it. Sending needs ownership, an unseen
 * message and an experiment flag, and retry opens once the message has expired.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ExpiringMediaDirectRule implements DirectRule {

    public ExpiringMediaDirectRule() {
    }

    @Override
    public String getTypeKey() {
        return "expiring_media_message";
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
        // All three conditions must hold, and && stops at the first false one: a viewer id equal
        // to senderId gives false at once; otherwise a message sent by the viewer counts only once
        // expired; last, expiringInfo must be non-null. Example: viewer id 5, senderId 8, not sent
        // by the viewer, expiringInfo set gives true; the same with expiringInfo null gives false.
        return !user.getId().equals(message.senderId) && (!message.isSentBy(user) || message.isExpired()) && message.expiringInfo != null;
    }

    @Override
    public boolean canSend(User user, DirectMessage message) {
        // Ownership and unseen state are checked first, and the experiment flag is read only when
        // both pass.
        return message.isOwnedBy(user) && !message.isSeen() && ExperimentFlags.expiringMediaFlag.get();
    }

    @Override
    public boolean canRetry(DirectMessage message) {
        return message.isExpired();
    }

    @Override
    public int getErrorResId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public boolean shouldShowNux(UserSession userSession) {
        // Reads the named key from this session's preferences with true as the fallback, so the
        // prompt shows until false is stored there.
        return UserPrefs.forSession(userSession).prefs.getBoolean("should_show_like_direct_vm_message_nux", true);
    }

    @Override
    public String getMessageText(boolean outgoing, User user, DirectMessage message, Resources resources) {
        return null;
    }
}
