package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The contacts syncing row opens the contacts connection screen; the follow and invite screen's row of that name, labelled as
// an invite to one's contacts, opens the invite contacts list (InviteContactsFragment, its title the row's label).
public final class ContactsSyncClickListener implements View.OnClickListener {
    public final android.app.Activity activity;
    public final UserSession session;
    private final boolean invite;

    public ContactsSyncClickListener(AccountOptionsBuilder options) {
        this.activity = options.activity;
        this.session = options.session;
        this.invite = false;
    }

    public ContactsSyncClickListener(FollowAndInviteOptionsBuilder options) {
        this.activity = options.activity;
        this.session = options.userSession;
        this.invite = true;
    }

    @Override
    public void onClick(View view) {
        if (!this.invite) {
            SettingsLinks.openScreen(this.activity, this.session, "app.ui.ConnectContactsFragment");
            return;
        }
        Bundle arguments = new Bundle();
        InviteLinkBuilder.SETTINGS.build(arguments, "settings", null);
        new ModalLauncher(ModalActivity.class, "app.ui.InviteContactsFragment", arguments, this.activity, this.session.userId).launch();
    }
}
