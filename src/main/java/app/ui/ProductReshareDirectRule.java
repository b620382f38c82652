/*
 * Rules for messages keyed as product_reshare_message whose content is ProductShareContent:
 * enabled, setting on, storable, notifiable and forwardable, but never visible, locked or retried.
 * Sending goes to DirectSendPolicy and the preview is the content's messageText field.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ProductReshareDirectRule implements DirectRule {

    public ProductReshareDirectRule() {
    }

    @Override
    public String getTypeKey() {
        return "product_reshare_message";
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
        // Forwardable like MediaReshareDirectRule and PermanentMediaDirectRule; the other rules
        // alongside return false.
        return true;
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
        // Unlike MediaReshareDirectRule, an empty messageText is returned as is rather than turned
        // into null; other content types make the cast throw.
        return ((ProductShareContent) message.content).messageText;
    }
}
