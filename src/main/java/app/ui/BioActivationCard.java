/*
 * Supplies the string and drawable resource ids, a key, a visibility rule, a completion test and a
 * click handler for a card keyed "bio". The card is needed until its key is marked dismissed in
 * the session's user prefs. It counts as completed once the user's biography is non-empty, and a
 * click is forwarded to the shared callbacks object.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class BioActivationCard implements ActivationCard {
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "bio";
    }

    public BioActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        return !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_bio_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_bio_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.activation_card_bio;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.activation_card_bio_button_text;
    }

    @Override
    public int getCompletedButtonTextResId() {
        return R.string.activation_card_bio_button_completed_text;
    }

    @Override
    public boolean isCompleted(UserSession session) {
        // TextUtils.isEmpty treats null and "" alike, so a missing biography and an empty one both
        // leave the card incomplete.
        return !TextUtils.isEmpty(session.getUser().getBiography());
    }

    @Override
    public void performAction() {
        this.actions.onBioCardClicked();
    }
}
