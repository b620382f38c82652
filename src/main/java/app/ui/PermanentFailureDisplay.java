package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

/**
 * DirectRule: permanent failure display style.
 */
public final class PermanentFailureDisplay implements DirectRule {

    @Override
    public final boolean showsSenderName(UserSession userSession) {
        return true;
    }

    @Override
    public final boolean isStackable() {
        return true;
    }

    @Override
    public final boolean hasHeader() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final int getFailureTextRes() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public final boolean isFailedPermanently(User user, DirectMessage message) {
        // The failure decision is left to the helper.
        return PermanentFailureHelper.isFailed(user, message);
    }

    @Override
    public final boolean showsRetry() {
        return true;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    @Override
    public final boolean isTappable() {
        return true;
    }

    @Override
    public final boolean isFromOtherUser(User user, DirectMessage message) {
        String userId = user.getId();
        String senderId = message.userId;
        // Throws if user.getId() returns null; a null sender id counts as from another user.
        return !userId.equals(senderId);
    }

    @Override
    public final boolean showsAvatar() {
        return false;
    }

    @Override
    public final boolean allowsResend(UserSession userSession) {
        return false;
    }

    @Override
    public final String getStatusText(boolean isGroup, User user, DirectMessage message, Resources resources) {
        return null;
    }

    @Override
    public final boolean isAnimated(DirectMessage message) {
        return false;
    }
}
