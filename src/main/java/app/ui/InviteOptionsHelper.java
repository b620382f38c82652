/*
 * Builds the localized labels and clickable rows that invite friends from a linked Facebook
 * account, picking the wording from an experiment value. getInviteLabel and the private title
 * helper switch on the same experiment, mapping 0, 1 and 2 to three string variants.
 * getInviteLabel reads that experiment per session, while the title helper uses peekValue with no
 * session. createInviteOption and createInviteFacebookFriendsItem both use that title; the first
 * opens the invite list in a modal, and the second delegates its click to
 * InviteFacebookFriendsClickListener.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class InviteOptionsHelper {
    public static String getInviteLabel(Context context, UserSession session) {
        // Any variant other than 0, 1 or 2 falls to default and yields an empty string, not null.
        switch (Experiments.inviteOptionsLabelVariant.getValue(session)) {
            case 0:
                return context.getString(R.string.address_book_contacts_invite_options_label);
            case 1:
                return context.getString(R.string.address_book_contacts_invite_options_label_with_context_1);
            case 2:
                return context.getString(R.string.address_book_contacts_invite_options_label_with_context_2);
            default:
                return "";
        }
    }

    /** The invite row of the settings lists: the invite list of the linked network's friends, opened from where the source says. */
    public static BadgeRowModel createInviteOption(final UserSession session, final Context context, final ListAdapterHelper finder, final InviteLinkBuilder source, final BaseFragment hostFragment) {
        // The display name may be null; the row then shows an empty subtitle instead.
        String linkedName = FacebookAccount.getDisplayName(session);
        BadgeRowModel row = new BadgeRowModel(getInviteFacebookFriendsTitle(context), linkedName != null ? linkedName : "", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Runs only on tap, so the captured final parameters supply the source, host
                // module name and session user at click time.
                android.os.Bundle arguments = new android.os.Bundle();
                // The source writes its arguments into the bundle, given the host fragment's
                // module name.
                source.build(arguments, hostFragment.getModuleName(), null);
                new ModalLauncher(com.dalnera.modal.ModalActivity.class, "app.ui.InviteListFragment", arguments, context, session.userId).launch();
            }
        });
        row.lowPriority = true;
        return row;
    }

    public static OptionsMenuItem createInviteFacebookFriendsItem(UserSession session, Context context, BaseFragment hostFragment, FragmentNavigator navigator, InviteSource inviteSource) {
        // Unlike the badge row, the display name is passed through even when null.
        OptionsMenuItem item = new OptionsMenuItem(getInviteFacebookFriendsTitle(context), FacebookAccount.getDisplayName(session),
                new InviteFacebookFriendsClickListener(context, session, hostFragment, navigator, inviteSource));
        // Highlighted exactly when no Facebook account is linked to the session.
        item.highlighted = !FacebookAccount.isLinked(session);
        item.icon = ResourceCompat.getDrawable(context, R.drawable.options_facebook);
        return item;
    }

    private static String getInviteFacebookFriendsTitle(Context context) {
        // Reads peekValue with no session, unlike getInviteLabel; an unknown variant returns null,
        // not an empty string.
        switch (Experiments.inviteOptionsLabelVariant.peekValue()) {
            case 0:
                return context.getString(R.string.invite_facebook_friends);
            case 1:
                return context.getString(R.string.invite_facebook_friends_with_context_1);
            case 2:
                return context.getString(R.string.invite_facebook_friends_with_context_2);
            default:
                return null;
        }
    }
}
