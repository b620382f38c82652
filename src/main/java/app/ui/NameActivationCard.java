/*
 * Describes a card keyed "name" that stays needed until dismissed in the session prefs. It counts
 * as completed once the user's full name is non-empty, and clicking hands off to the shared
 * callbacks object.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class NameActivationCard implements ActivationCard {
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "name";
    }

    public NameActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        // Being needed depends only on dismissal, so a completed card is still needed until the
        // user dismisses it.
        return !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_name_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_name_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.activation_card_name;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.activation_card_name_button_text;
    }

    @Override
    public int getCompletedButtonTextResId() {
        return R.string.activation_card_name_button_completed_text;
    }

    @Override
    public boolean isCompleted(UserSession session) {
        // Reads the fullName field directly; null and an empty string both count as not set.
        return !TextUtils.isEmpty(session.getUser().fullName);
    }

    @Override
    public void performAction() {
        this.actions.onNameCardClicked();
    }
}
