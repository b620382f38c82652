/*
 * Rules for messages whose content is LinkPreviewContent: never visible and never retried, but
 * storable, notifiable and subject to DirectSendPolicy. Its error resource is
 * direct_malicious_link instead of the permanent delivery failure string, and the preview text is
 * the link's url.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class MaliciousLinkDirectRule implements DirectRule {

    public MaliciousLinkDirectRule() {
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
        // Reads the same session flag as LinkDirectRule and several other rules, so one flag value
        // governs them together.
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
        // The only rule alongside it that returns a different error string.
        return R.string.direct_malicious_link;
    }

    @Override
    public boolean shouldShowNux(UserSession userSession) {
        return false;
    }

    @Override
    public String getMessageText(boolean outgoing, User user, DirectMessage message, Resources resources) {
        // Returns the raw url from the content; content of any other type makes the cast throw.
        return ((LinkPreviewContent) message.content).url;
    }
}
