/*
 * Opens a help fragment for an account, with the fragment chosen by which constructor built the
 * listener: the help section's constructor picks the privacy help and the settings menu's
 * constructor picks the general help.
 */
package app.ui;

import android.view.View;

// The privacy help row opens its help topics; the help category opens the help screen.
public final class HelpClickListener implements View.OnClickListener {
    public final android.content.Context context;
    public final UserSession session;
    public final String fragmentName;

    public HelpClickListener(HelpSection help) {
        // The activity is read once, here; if the fragment is not attached at that moment, the
        // context stays null.
        this.context = help.fragment.getActivity();
        this.session = help.session;
        this.fragmentName = "app.ui.PrivacyHelpFragment";
    }

    public HelpClickListener(SettingsMenuBuilder menu) {
        this.context = menu.activity;
        this.session = menu.userSession;
        this.fragmentName = "app.ui.InstagramHelpFragment";
    }

    @Override
    public void onClick(View view) {
        // Every click opens the screen again with the values fixed at construction.
        SettingsLinks.openScreen(this.context, this.session, this.fragmentName);
    }
}
