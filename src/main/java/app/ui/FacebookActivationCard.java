/*
 * Describes a card keyed "facebook" that stays needed only while the account is not linked,
 * contacts permission is not held and the card is not dismissed. It never reports completion, and
 * clicks go to the shared callbacks.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class FacebookActivationCard implements ActivationCard {
    public final ActivationCardCallbacks actions;

    @Override
    public String getKey() {
        return "facebook";
    }

    public FacebookActivationCard(ActivationCardCallbacks actions) {
        this.actions = actions;
    }

    @Override
    public boolean isNeeded(Context context, UserSession session) {
        // The ternary negates an OR of three checks. For example, a linked account alone makes
        // this false, and the permission and dismissal checks are then skipped.
        return (AccountHelper.isFacebookLinked(session) || ContactsPermissionChecker.hasPermission(context, session) || UserPrefs.forSession(session).isCardDismissed(getKey())) ? false : true;
    }

    @Override
    public int getTitleResId() {
        return R.string.activation_card_find_people_fb_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.activation_card_find_people_fb_subtitle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.find_people_connect_fb;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.connect;
    }

    @Override
    public int getCompletedButtonTextResId() {
        return getButtonTextResId();
    }

    @Override
    public boolean isCompleted(UserSession session) {
        return false;
    }

    @Override
    public void performAction() {
        this.actions.onFacebookCardClicked();
    }
}
