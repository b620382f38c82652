/*
 * Describes a card keyed "profile_photo" that is needed until dismissed in the session prefs. It
 * counts as completed when the user no longer has the default profile picture, and clicks are
 * passed to the shared callbacks.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ProfilePhotoActivationCard implements ActivationCard {
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        // This key, not the class, is what the dismissal lookup in isNeeded uses.
        return "profile_photo";
    }

    public ProfilePhotoActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        return !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_profile_photo_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_profile_photo_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.activation_card_profile_photo;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.activation_card_profile_photo_button_text;
    }

    @Override
    public int getCompletedButtonTextResId() {
        return R.string.activation_card_profile_photo_button_completed_text;
    }

    @Override
    public boolean isCompleted(UserSession session) {
        // Completion is the negation of hasDefaultProfilePicture, so any picture other than the
        // default one completes the card.
        return !session.getUser().hasDefaultProfilePicture();
    }

    @Override
    public void performAction() {
        this.actions.onProfilePhotoCardClicked();
    }
}
