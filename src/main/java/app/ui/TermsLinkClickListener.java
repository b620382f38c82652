/*
 * Click handler that opens the terms of use link page. It keeps the context, analytics session,
 * module and terms screen it needs for that.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class TermsLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final AnalyticsSession session;
    public final AnalyticsModule moduleProvider;
    public final TermsScreen termsScreen;

    public TermsLinkClickListener(Context context, AnalyticsSession analyticsSession, AnalyticsModule moduleProvider, TermsScreen termsScreen) {
        this.termsScreen = termsScreen;
        this.context = context;
        this.session = analyticsSession;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final void onClick(View view) {
        int start = PerfTracer.start(this, -169858253);
        // The link comes from the terms_of_use_link string, and the module and screen are passed
        // on as given.
        PolicyLinks.openPolicy(this.context, this.session, MegaphoneSource.TERMS_OF_USE, this.context.getString(R.string.terms_of_use_link), this.moduleProvider, this.termsScreen);
        // The value from start is passed back to stop, which closes the performance trace opened
        // before opening the page.
        PerfTracer.stop(this, 123149353, start);
    }
}
