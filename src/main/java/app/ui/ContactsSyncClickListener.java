package app.ui;

import android.view.View;

// The contacts syncing row opens the contacts connection screen.
public final class ContactsSyncClickListener implements View.OnClickListener {
    public final android.app.Activity activity;
    public final UserSession session;

    public ContactsSyncClickListener(AccountOptionsBuilder options) {
        this.activity = options.activity;
        this.session = options.session;
    }

    public ContactsSyncClickListener(FollowAndInviteOptionsBuilder options) {
        this.activity = options.activity;
        this.session = options.userSession;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.activity, this.session, "app.ui.ConnectContactsFragment");
    }
}
