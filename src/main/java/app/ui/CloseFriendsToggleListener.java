package app.ui;

import com.dalnera.creation.fragment.FollowersShareFragment;

import info.greensoft.igplus.R;

public final class CloseFriendsToggleListener implements FavoritesToggleListener {

    public final FollowersShareFragment fragment;

    public CloseFriendsToggleListener(FollowersShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onFavoritesChanged(boolean isToggled) {
        // closeFriendsToggled records the toggle even when the dialog path below is taken.
        this.fragment.closeFriendsToggled = isToggled;

        if (isToggled && !this.fragment.closeFriendsSettings.hasCloseFriends()) {
            // No close friends list yet: offer to set one up instead of switching the audience
            CloseFriendsSettings settings = this.fragment.closeFriendsSettings;
            CloseFriendsSource source = CloseFriendsSource.FEED_SHARE_SHEET;
            CloseFriendsOnboarding context = new CloseFriendsOnboarding(settings.context, settings.userSession);
            DialogBuilder builder = new DialogBuilder(context.context)
                    .setHeaderImage(RingDrawables.buildCloseFriendsDrawable(context.context, context.userSession))
                    .setTitle(R.string.setup_your_close_friends_title)
                    .setMessage(CloseFriendsExperiments.isV4TextEnabled(context.userSession)
                            ? R.string.setup_your_close_friends_text_v4
                            : R.string.setup_your_close_friends_text)
                    .setPositiveButton(R.string.setup_your_close_friends_button_continue,
                            new CloseFriendsContinueListener(context, source))
                    .setNegativeButton(R.string.not_now, new CloseFriendsNotNowListener(context, this.fragment));
            CloseFriendsCancelListener cancelListener = new CloseFriendsCancelListener(context, this.fragment);
            builder.dialog.setOnCancelListener(cancelListener);
            builder.dialog.show();
            // Returns without changing the audience group; the dialog listeners handle the result.
            return true;
        }

        // The toggle maps to FAVORITES or DEFAULT; syncCloseFriendsSwitch() is called after the group is stored, and
        // the bus is notified of it.
        FavoritesGroup group = isToggled ? FavoritesGroup.FAVORITES : FavoritesGroup.DEFAULT;
        this.fragment.post.audience = group;
        FollowersShareFragment.syncCloseFriendsSwitch(this.fragment);
        this.fragment.mFavoritesIcon.setActivated(isToggled);
        EventBus.instructionBus.post(new FavoritesListener(group));
        return true;
    }
}
