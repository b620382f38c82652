package app.ui;

import android.content.Context;

// Opens the terms of use or the data policy in the app's web view.
public final class PolicyLinks {
    private PolicyLinks() {
    }

    public static void openPolicy(Context context, UserSession session, String policy, String title, AnalyticsModule module, ConsentStepFragment step) {
        ConsentLogger.getInstance().logActionWithSource(ConsentEvent.CONSENT_ACTION, ConsentAction.OPEN_LINK, module, step, policy);
        String url = MegaphoneSource.DATA_POLICY.equals(policy) ? MegaphoneSource.DATA_POLICY_URL : MegaphoneSource.TERMS_URL;
        SettingsLinks.openWebPageWithTitle(context, session, url, title);
    }

    /** The same from a screen that isn't a consent step (nothing is logged then). */
    public static void openPolicy(Context context, AnalyticsSession session, String policy, String title, AnalyticsModule module, TermsScreen screen) {
        if (screen instanceof ConsentStepFragment) {
            openPolicy(context, (UserSession) session, policy, title, module, (ConsentStepFragment) screen);
            return;
        }
        String url = MegaphoneSource.DATA_POLICY.equals(policy) ? MegaphoneSource.DATA_POLICY_URL : MegaphoneSource.TERMS_URL;
        SettingsLinks.openWebPageWithTitle(context, (UserSession) session, url, title);
    }
}
