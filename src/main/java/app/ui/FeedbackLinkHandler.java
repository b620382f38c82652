/*
 * Responds to a link by starting a bug report from the fragment, passing the send-feedback and
 * improve strings and a fixed source tag; the link itself is not read.
 */
package app.ui;

import android.net.Uri;

import info.greensoft.igplus.R;

public final class FeedbackLinkHandler implements UriHandler {
    public BaseFragment fragment;
    public UserSession launcher;

    public FeedbackLinkHandler(BaseFragment fragment, UserSession launcher) {
        this.fragment = fragment;
        this.launcher = launcher;
    }

    @Override
    public final void handleLink(Uri uri) {
        SettingsLinks.sendBugReport(this.fragment, this.launcher, this.fragment.getString(R.string.send_feedback), this.fragment.getString(R.string.improve), "appirater_feedback");
    }
}
