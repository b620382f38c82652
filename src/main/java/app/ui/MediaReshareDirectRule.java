/*
 * Rules for messages keyed as media_reshare_message whose content is ReshareContent: forwardable,
 * storable and notifiable, never visible or retried. isFlagEnabled follows a global experiment
 * flag, and the preview is the reshare text with an empty value turned into null.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class MediaReshareDirectRule implements DirectRule {

    public MediaReshareDirectRule() {
    }

    @Override
    public String getTypeKey() {
        return "media_reshare_message";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isFlagEnabled() {
        // The only rule alongside it whose flag check reads an experiment; this flag is read
        // without a session argument.
        return ExperimentFlags.mediaReshareFlag.get();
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
        String text = ((ReshareContent) message.content).text;
        // Both null and "" map to null, so callers see a single "no text" value: "" gives null and
        // "look" gives "look", while text of only spaces passes through unchanged.
        return (text == null || text.equals("")) ? null : text;
    }
}
