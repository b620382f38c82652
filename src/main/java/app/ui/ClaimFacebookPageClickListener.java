/*
 * A tap on the claim page row opens the web page at /business/claim_page/ for the options'
 * activity and session, with the claim_facebook_page string as its title.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The claim page row opens its page.
public final class ClaimFacebookPageClickListener implements View.OnClickListener {
    /**
     * Supplies both the activity that opens the page and the session it is opened for.
     */
    public final BusinessOptionsBuilder options;

    public ClaimFacebookPageClickListener(BusinessOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/business/claim_page/", R.string.claim_facebook_page);
    }
}
