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
}
