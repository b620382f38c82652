/*
 * Each entry in DirectMessageTypeRegistry implements this, and its get falls back to a default
 * rule, so a caller always gets one; the methods cover feature checks, per-message permissions,
 * retries, errors and display text.
 */
package app.ui;

import android.content.res.Resources;

/** What the app allows and shows for one kind of direct message content. */
public interface DirectRule {
    String getTypeKey();

    boolean isEnabled();

    boolean isFlagEnabled();

    boolean isSettingEnabled(UserSession userSession);

    boolean isStorable();

    boolean isNotifiable();

    boolean isLocked();

    boolean isForwardable();

    boolean isVisibleTo(User user, DirectMessage message);

    boolean canSend(User user, DirectMessage message);

    boolean canRetry(DirectMessage message);

    int getErrorResId();

    boolean shouldShowNux(UserSession userSession);

    String getMessageText(boolean outgoing, User user, DirectMessage message, Resources resources);
}
