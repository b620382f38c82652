/*
 * On a tap, opens LinkedAccountsFragment by its class name through the settings screen opener,
 * with the options' activity and session.
 */
package app.ui;

import android.view.View;

// The linked accounts row opens the linked accounts screen.
public final class LinkedAccountsClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public LinkedAccountsClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.session, LinkedAccountsFragment.class.getName());
    }
}
