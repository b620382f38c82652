/*
 * Describes a card keyed "search" that is needed until its key is marked dismissed in the session
 * prefs. It never reports completion, and a click is forwarded to the shared callbacks.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class SearchActivationCard implements ActivationCard {
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "search";
    }

    public SearchActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        // Unlike the contacts and Facebook cards, no connection or permission state is checked
        // here, only dismissal.
        return !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_find_people_search_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_find_people_search_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.find_people_search;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.search;
    }

    @Override
    public int getCompletedButtonTextResId() {
        // Because isCompleted always returns false, the completed label just repeats the search
        // button text.
        return getButtonTextResId();
    }

    @Override
    public boolean isCompleted(UserSession session) {
        return false;
    }

    @Override
    public void performAction() {
        this.actions.onSearchCardClicked();
    }
}
