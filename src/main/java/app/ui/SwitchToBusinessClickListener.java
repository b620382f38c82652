package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The switch to a business account row opens its page.
public final class SwitchToBusinessClickListener implements View.OnClickListener {
    public final BusinessProfileOptions options;

    public SwitchToBusinessClickListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/business/convert/", R.string.gdpr_switch_to_business_account);
    }
}
