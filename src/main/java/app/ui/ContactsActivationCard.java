/*
 * Describes a card keyed "contacts" that is needed only while contacts are not connected for the
 * session and the card has not been dismissed. It never reports completion, and its click is
 * forwarded to the shared callbacks.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ContactsActivationCard implements ActivationCard {
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "contacts";
    }

    public ContactsActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        // The && short-circuits, so once contacts are connected the dismissal prefs are not read
        // at all.
        return !ContactsConnectionState.isConnected(context, session) && !UserPrefs.forSession(session).isCardDismissed(getKey());
    }

    @Override
    public int getTitleResId() {
        return R.string.connect_contacts;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.subtitle_default_people_contacts;
    }

    @Override
    public int getIconResId() {
        return R.drawable.find_people_connect_contacts;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.connect;
    }

    @Override
    public int getCompletedButtonTextResId() {
        // isCompleted always returns false here, so the completed label just mirrors the connect
        // label.
        return getButtonTextResId();
    }

    @Override
    public boolean isCompleted(UserSession session) {
        return false;
    }

    @Override
    public void performAction() {
        this.actions.onContactsCardClicked();
    }
}
