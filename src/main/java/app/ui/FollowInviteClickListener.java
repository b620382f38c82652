/*
 * When the row is tapped, opens the follow and invite friends screen by its fragment class name,
 * using the settings builder's activity and user session.
 */
package app.ui;

import android.view.View;

// The follow and invite category opens its screen.
public final class FollowInviteClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public FollowInviteClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.FollowAndInviteFriendsFragment");
    }
}
