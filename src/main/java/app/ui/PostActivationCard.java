/*
 * Describes a card keyed "post" that remains needed until its key is dismissed in the session
 * prefs. It counts as completed once the user's media count is above zero, and its click goes to
 * the shared callbacks.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class PostActivationCard implements ActivationCard {
    /**
     * Target for performAction; fixed at construction.
     */
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "post";
    }

    public PostActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        return !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_post_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_post_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.activation_card_post;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.activation_card_post_button_text;
    }

    @Override
    public int getCompletedButtonTextResId() {
        return R.string.activation_card_post_button_completed_text;
    }

    @Override
    public boolean isCompleted(UserSession session) {
        // An unknown count or zero posts means incomplete.
        Integer mediaCount = session.getUser().mediaCount;
        // Checking null before unboxing avoids a NullPointerException; a media count of null or 0
        // returns false, while 1 returns true.
        return mediaCount != null && mediaCount.intValue() > 0;
    }

    @Override
    public void performAction() {
        this.actions.onPostCardClicked();
    }
}
