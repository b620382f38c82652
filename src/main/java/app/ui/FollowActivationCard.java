/*
 * Describes a card keyed "follow" that stays needed until its key is marked dismissed in the
 * session prefs. It counts as completed once the user follows at least one account, and its click
 * is handed to the shared callbacks.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class FollowActivationCard implements ActivationCard {
    /**
     * Callbacks that receive the click; set once in the constructor and exposed as a public final
     * field.
     */
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "follow";
    }

    public FollowActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        return !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_follow_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_follow_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.activation_card_follow;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.activation_card_follow_button_text;
    }

    @Override
    public int getCompletedButtonTextResId() {
        return R.string.activation_card_follow_button_completed_text;
    }

    @Override
    public boolean isCompleted(UserSession session) {
        // An unknown or zero following count keeps the card incomplete.
        Integer followingCount = session.getUser().followingCount;
        // The null check must come first, since intValue on a null Integer would throw
        // NullPointerException; a count of 3 yields true.
        return followingCount != null && followingCount.intValue() > 0;
    }

    @Override
    public void performAction() {
        this.actions.onFollowCardClicked();
    }
}
