package app.ui;

import android.view.View;

// The help center row opens the help pages.
public final class HelpCenterClickListener2 implements View.OnClickListener {
    public final HelpSection options;

    public HelpCenterClickListener2(HelpSection options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openHelpCenter(this.options.fragment);
    }
}
