package app.ui;

import android.view.View;

// The terms' other options: the help center opens the help pages.
public final class HelpCenterClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public HelpCenterClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openHelpCenter(this.fragment);
    }
}
