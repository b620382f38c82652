package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The business signup row opens its page.
public final class BusinessSignupClickListener implements View.OnClickListener {
    public final BusinessProfileOptions options;

    public BusinessSignupClickListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/business/signup/", R.string.gdpr_business_signup_option_title);
    }
}
