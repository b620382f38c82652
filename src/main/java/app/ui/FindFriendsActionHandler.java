/*
 * Routes a suggestion action to a screen chosen by its source value. The suggested-users feed unit
 * posts an event on the instruction bus. Five other sources open a fragment made by the megaphone
 * factory. The connect-flow option opens a social-connect list, and invite-friends opens a
 * fragment built from a bundle. The handler keeps the host fragment, whose activity drives each
 * FragmentNavigator, and the link builder that fills the invite bundle.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

public class FindFriendsActionHandler
implements SuggestionActionListener {
    public final InviteLinkBuilder inviteHelper;
    public final BaseFragment fragment;

    @Override
    public void onSuggestionAction(String origin, ReelViewerSource reelViewerSource) {
        if (reelViewerSource == ReelViewerSource.SUGGESTED_USERS_FEED_UNIT) {
            EventBus.instructionBus.post(new SuggestedUsersFeedEvent());
            return;
        }
        if (reelViewerSource == ReelViewerSource.MEGAPHONE || reelViewerSource == ReelViewerSource.NUX_MAIN_SCREEN || reelViewerSource == ReelViewerSource.FOLLOW_PEOPLE || reelViewerSource == ReelViewerSource.OPTION_FOLLOW_PEOPLE || reelViewerSource == ReelViewerSource.DIRECT_INBOX_TAB) {
            // When the host is already a UserSuggestionFragment, an event is posted and no
            // fragment replacement happens.
            if (this.fragment instanceof UserSuggestionFragment) {
                EventBus.instructionBus.post(new UserSuggestionShownEvent());
                return;
            }
            FragmentNavigator builder = new FragmentNavigator(this.fragment.getActivity());
            builder.fragment = MegaphoneFactory.instance.get().create(1);
            builder.replace();
            return;
        }
        if (reelViewerSource == ReelViewerSource.OPTION_FB_CONNECT_FLOW) {
            FragmentNavigator builder = new FragmentNavigator(this.fragment.getActivity());
            // The pending analytics event is logged before the social-connect fragment is built
            // and shown.
            PendingAnalyticsEvent.instance.log();
            String title = this.fragment.getString(R.string.find_friends_item_facebook_friends);
            builder.fragment = SocialConnectFragmentFactory.create(SocialConnectType.Facebook, origin, title, false, false, true, null, null);
            builder.backStackName = "UserListWithSocialConnectFragment.USER_LIST_WITH_SOCIAL_CONNECT_BACKSTATE_NAME";
            builder.replace();
            return;
        }
        // Any source not matched above, such as one outside the listed values, ends here with no
        // effect.
        if (reelViewerSource != ReelViewerSource.INVITE_FRIENDS) return;
        Bundle bundle = new Bundle();
        // The builder fills the bundle in place, and that same bundle is then handed to the
        // factory for the new fragment.
        this.inviteHelper.build(bundle, origin, ContactsSource.get());
        FragmentNavigator builder = new FragmentNavigator(this.fragment.getActivity());
        builder.fragment = ReportUrlFactory.get().create(bundle);
        builder.replace();
    }

    @Override
    public final void onSuggestionHidden() {
    }

    public FindFriendsActionHandler(BaseFragment childFragment, InviteLinkBuilder inviteLinkBuilder) {
        this.fragment = childFragment;
        this.inviteHelper = inviteLinkBuilder;
    }
}
