/*
 * Lists the two account-details tabs; each constant carries the string resource that
 * createTabConfig uses as its tab title.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum AccountDetailsMode {
    INFO(R.string.account_details_info_tab_title),
    ADS(R.string.account_details_ads_tab_title);

    public final int titleRes;

    private AccountDetailsMode(int titleRes) {
        this.titleRes = titleRes;
    }
}
