/*
 * A click opens the quick replies web page with the builder's activity and session, titled with
 * the quick replies string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The quick replies row opens their page.
public final class QuickRepliesClickListener implements View.OnClickListener {
    public final BusinessOptionsBuilder options;

    public QuickRepliesClickListener(BusinessOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // The path is relative; SettingsLinks turns it into the page that opens.
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/direct/quick_replies/", R.string.quick_replies);
    }
}
