/*
 * Opens the business payments web page through SettingsLinks. It uses the activity and session
 * from the options builder it was made with, and titles the page with biz_payments.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The business payments row opens their page.
public final class BizPaymentsClickListener implements View.OnClickListener {
    public final BusinessOptionsBuilder options;

    public BizPaymentsClickListener(BusinessOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/business/payments/", R.string.biz_payments);
    }
}
