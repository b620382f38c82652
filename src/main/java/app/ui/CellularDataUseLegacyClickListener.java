/*
 * On a tap, passes the same data-use account path and cellular data title to
 * SettingsLinks.openWebPage, using the options builder's activity and session.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The cellular data row opens its page.
public final class CellularDataUseLegacyClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public CellularDataUseLegacyClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/data_use/", R.string.cellular_data_use);
    }
}
