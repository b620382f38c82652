/*
 * A tap opens the sensitive content help page under the session named by the fragment's arguments.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class SensitiveContentHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public SensitiveContentHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // If the arguments or their user id are missing, or no session was created for that id,
        // the session passed on is null.
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/sensitive_content/", R.string.sensitive_content_screens);
    }
}
