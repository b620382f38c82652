/*
 * Opens the /business/grow/ web page for the options' activity and session, passing the
 * grow-business string resource.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The grow your business row opens its page.
public final class GrowBusinessClickListener implements View.OnClickListener {
    public final BusinessProfileOptions options;

    public GrowBusinessClickListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/business/grow/", R.string.setting_grow_business_option);
    }
}
