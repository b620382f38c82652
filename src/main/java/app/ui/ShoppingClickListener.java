package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The shopping row opens the shopping settings page of the business profile.
public final class ShoppingClickListener implements View.OnClickListener {
    public final BusinessOptionsBuilder options;
    public final User profile;

    public ShoppingClickListener(BusinessOptionsBuilder options, User profile) {
        this.options = options;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/business/shopping/", R.string.shopping);
    }
}
