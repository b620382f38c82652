/*
 * Opens the terms-of-service page from account options through SettingsLinks, passing the session,
 * a relative path and the title string resource, inside a PerfTracer begin/end pair.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class TermsOfServiceClickListener implements View.OnClickListener {
    public final AccountOptionsFragment fragment;

    public TermsOfServiceClickListener(AccountOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.begin(this, -491341832);
        SettingsLinks.openWebPage(fragment.getContext(), fragment.userSession,
                "/legal/terms/", R.string.terms_of_service);
        PerfTracer.end(this, 2069303416, token);
    }
}
