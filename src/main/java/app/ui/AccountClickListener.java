/*
 * Click handler that opens the account options screen for the session held by a settings menu
 * builder.
 */
package app.ui;

import android.view.View;

// The account category opens the account options screen.
public final class AccountClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder menu;

    public AccountClickListener(SettingsMenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // The activity and session are read from the builder when the click happens, not when the
        // listener is made.
        SettingsLinks.openScreen(this.menu.activity, this.menu.userSession, "app.ui.AccountOptionsFragment");
    }
}
