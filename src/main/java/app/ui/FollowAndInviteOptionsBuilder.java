/*
 * Produces the follow and invite rows for settings lists. For the Facebook and contacts rows it
 * chooses between a plain MenuRowItem and a BadgeRowModel that shows a count. Each add method
 * appends at most one row, reading account, contact and experiment state at call time. The host
 * fragment's concrete type decides the labels, with UserOptionsFragment getting the find wording,
 * and the icon variants, with FollowAndInviteFriendsFragment getting outline drawables. It also
 * decides whether icons are set at all: they are not for a SettingsCategoryFragment. Click
 * listeners receive the builder itself and read its public fields.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

import java.util.List;

public final class FollowAndInviteOptionsBuilder {
    public final FragmentActivity activity;
    public final AnalyticsModule analytics;
    public final ListAdapterHelper dataLoader;
    public final BaseFragment fragment;
    private final boolean showIcons;
    public final UserSession userSession;

    public FollowAndInviteOptionsBuilder(ListAdapterHelper dataLoader, BaseFragment fragment, AnalyticsModule analytics, UserSession userSession) {
        this.dataLoader = dataLoader;
        this.fragment = fragment;
        this.analytics = analytics;
        this.userSession = userSession;
        // Needs the fragment to be attached to an activity; the activity is captured once, and
        // every string and drawable lookup below goes through it.
        this.activity = this.fragment.getActivity();
        this.showIcons = !(this.fragment instanceof SettingsCategoryFragment);
    }

    public final void addFacebookContactsOption(List options) {
        String title = getFacebookTitle();
        Object item;
        // The badge form is used only when the account count is positive and either Facebook is
        // linked, or the contacts permission is granted and the experiment is on. For example,
        // count 3, not linked, permission granted and experiment off gives the plain row.
        if (AccountHelper.getAccountCount(this.userSession) <= 0 || (!AccountHelper.isFacebookLinked(this.userSession) && (!ContactsPermissionChecker.isGranted(this.activity, this.userSession) || !((Boolean) ExperimentValue.get(ComposerExperiments.facebookContactsExperiment)).booleanValue()))) {
            MenuRowItem menuItem = new MenuRowItem(title, new FacebookOptionClickListener(this));
            if (this.showIcons) {
                menuItem.icon = getFacebookIcon();
            }
            item = menuItem;
        } else {
            // The badge text is the account count as a decimal string, read again from
            // AccountHelper; both forms use FacebookOptionClickListener.
            BadgeRowModel badgeRow = new BadgeRowModel(title, Integer.toString(AccountHelper.getAccountCount(this.userSession)), new FacebookOptionClickListener(this));
            badgeRow.showBadge = true;
            if (this.showIcons) {
                badgeRow.icon = getFacebookIcon();
            }
            item = badgeRow;
        }
        options.add(item);
    }

    public final void addContactsOption(List options) {
        Object item;
        String title = getContactsTitle();
        // The badge needs a connected contacts state and a stored contacts_count above zero; a
        // missing key reads as 0 and gives the plain row.
        if (!ContactsConnectionState.isConnected(this.activity, this.userSession) || ProfileSettings.forUser(this.userSession).prefs.getInt("contacts_count", 0) <= 0) {
            MenuRowItem menuItem = new MenuRowItem(title, new ContactsClickListener(this));
            if (this.showIcons) {
                menuItem.icon = getContactsIcon();
            }
            item = menuItem;
        } else {
            // The badge form uses ContactsBadgeClickListener, a different listener class from the
            // plain form's ContactsClickListener.
            BadgeRowModel badgeRow = new BadgeRowModel(title, Integer.toString(ProfileSettings.forUser(this.userSession).prefs.getInt("contacts_count", 0)), new ContactsBadgeClickListener(this));
            badgeRow.showBadge = true;
            if (this.showIcons) {
                badgeRow.icon = getContactsIcon();
            }
            item = badgeRow;
        }
        options.add(item);
    }

    public final void addFacebookInviteOption(List options) {
        // While the invite experiment is off, nothing is added and no event is sent.
        if (!ComposerExperiments.facebookInviteExperiment.get().booleanValue()) {
            return;
        }
        AnalyticsModule moduleProvider = this.analytics;
        boolean facebookLinked = AccountHelper.isFacebookLinked(this.userSession);
        // The viewed event is sent each time this row is built, with whether Facebook is linked,
        // so every rebuild of the list logs it again.
        AnalyticsEvent.create("options_fb_invite_viewed", moduleProvider).addParam("connected", facebookLinked).send();
        // The row itself comes from InviteOptionsHelper, tagged with the SETTINGS source; only the
        // icon is set here.
        BadgeRowModel inviteOption = InviteOptionsHelper.createInviteOption(this.userSession, this.activity, this.dataLoader, InviteLinkBuilder.SETTINGS, this.fragment);
        if (this.showIcons) {
            inviteOption.icon = getFacebookIcon();
        }
        options.add(inviteOption);
    }

    public final void addWhatsAppInviteOption(List options) {
        // Both must hold: the com.whatsapp package is installed and the experiment is on. The
        // install check runs first.
        if (!AppInstallChecker.isInstalled(this.fragment.getContext(), "com.whatsapp") || !ComposerExperiments.whatsAppInviteExperiment.read().booleanValue()) {
            return;
        }
        MenuRowItem menuItem = new MenuRowItem(R.string.invite_whatsapp_friends, new WhatsAppInviteClickListener(this));
        if (this.showIcons) {
            menuItem.icon = getWhatsAppIcon();
        }
        options.add(menuItem);
    }

    public final void addContactsSyncOption(List options) {
        // Always adds a row. Its label is worked out by InviteOptionsHelper from the current
        // session, and the row reuses the contacts icon.
        String label = InviteOptionsHelper.getInviteLabel(this.activity, this.userSession);
        MenuRowItem menuItem = new MenuRowItem(label, new ContactsSyncClickListener(this));
        if (this.showIcons) {
            menuItem.icon = getContactsIcon();
        }
        options.add(menuItem);
    }

    private String getFacebookTitle() {
        // UserOptionsFragment hosts get the find wording and all other hosts the follow wording;
        // getContactsTitle applies the same rule.
        return this.fragment instanceof UserOptionsFragment ? this.activity.getString(R.string.find_facebook_friends_options) : this.activity.getString(R.string.follow_facebook_friends);
    }

    private Drawable getFacebookIcon() {
        // The outline 24 drawables are used only for FollowAndInviteFriendsFragment, and the
        // options_ drawables otherwise; the WhatsApp and contacts icons split the same way.
        return this.fragment instanceof FollowAndInviteFriendsFragment ? ColorResources.getDrawable(this.activity, R.drawable.instagram_facebook_outline_24) : ColorResources.getDrawable(this.activity, R.drawable.options_facebook);
    }

    private Drawable getWhatsAppIcon() {
        return this.fragment instanceof FollowAndInviteFriendsFragment ? ColorResources.getDrawable(this.activity, R.drawable.instagram_whatsapp_outline_24) : ColorResources.getDrawable(this.activity, R.drawable.options_whatsapp);
    }

    private String getContactsTitle() {
        return this.fragment instanceof UserOptionsFragment ? this.activity.getString(R.string.find_contacts_options_screen) : this.activity.getString(R.string.follow_contacts_options_screen);
    }

    private Drawable getContactsIcon() {
        return this.fragment instanceof FollowAndInviteFriendsFragment ? ColorResources.getDrawable(this.activity, R.drawable.instagram_user_outline_24) : ColorResources.getDrawable(this.activity, R.drawable.options_contacts);
    }
}
