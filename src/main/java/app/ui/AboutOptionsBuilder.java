/*
 * Builds the rows of the About settings list: each add method appends at most one SettingsItem to
 * a list the caller supplies. Whether a row appears depends on the update settings, the session
 * user or a cookie flag. The constructor reads the app-updates setting into appUpdatesEnabled and
 * starts a loader whose callback receives both this builder and those settings. Some titles depend
 * on whether the host screen is an AboutSettingsFragment or on the locale, and each click listener
 * receives the builder itself to reach its public screen, session and activity.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

import java.net.HttpCookie;
import java.util.List;

public final class AboutOptionsBuilder {
    public final BaseFragment screen;
    public final UserSession session;
    public final FragmentActivity activity;
    /**
     * addAppUpdates reads this at the time it is called, so the value held then decides whether
     * the row is added.
     */
    public boolean appUpdatesEnabled = false;

    public AboutOptionsBuilder(BaseFragment screen, UserSession session) {
        this.screen = screen;
        this.session = session;
        activity = screen.getActivity();

        // The settings lookup uses the application context, while the loader below uses the
        // screen's own context and loader manager.
        UpdateSettings settings = UpdateSettings.get(screen.getContext().getApplicationContext());
        appUpdatesEnabled = settings.isAppUpdatesEnabled();

        SettingsLoaderCallback callback = new SettingsLoaderCallback(this, settings);
        CommentLoaderManager.load(screen.getContext(), screen.getLoaderManager(), callback);
    }

    public void addAppUpdates(List<SettingsItem> items) {
        if (!appUpdatesEnabled) return;
        items.add(new SettingsItem(R.string.app_updates, new AppUpdatesClickListener(this)));
    }

    /**
     * Only the About settings screen gets the redesign wording; any other host screen gets the
     * plain about_ads string.
     */
    private String aboutAdsTitle() {
        if (screen instanceof AboutSettingsFragment) {
            return activity.getResources().getString(R.string.about_ads_redesign);
        } else {
            return activity.getResources().getString(R.string.about_ads);
        }
    }

    public void addPrivacyPolicy(List<SettingsItem> items) {
        items.add(new SettingsItem(privacyPolicyTitle(), new PrivacyPolicyClickListener(this)));
    }

    private String privacyPolicyTitle() {
        if (screen instanceof AboutSettingsFragment) {
            return activity.getResources().getString(R.string.data_policy);
        } else {
            return activity.getResources().getString(R.string.privacy_policy);
        }
    }

    public void addTermsOfService(List<SettingsItem> items) {
        items.add(new SettingsItem(termsOfServiceTitle(), new TermsClickListener(this)));
    }

    /**
     * Returns a resource id rather than a String, unlike the other title helpers, and is static
     * because it depends only on the locale check.
     */
    private static int termsOfServiceTitle() {
        if (LocaleHelper.isGermanLocale()) {
            return R.string.german_specific_terms_of_service;
        } else {
            return R.string.terms_of_service;
        }
    }

    public void addRateAds(List<SettingsItem> items) {
        User user = session.getUser();
        // rateAdsEnabled is a nullable Boolean; null counts as disabled, so the row is added only
        // when the flag is explicitly true.
        boolean rateAdsEnabled = (user.rateAdsEnabled != null && user.rateAdsEnabled);
        if (!rateAdsEnabled) return;
        items.add(new SettingsItem(R.string.rate_ads, new RateAdsClickListener(this)));
    }

    public void addAboutAds(List<SettingsItem> outItems) {
        // StarredAdsState.starredEnabled is static and not keyed by user, so once it has been set,
        // for example to false because the cookie was missing, later calls for any session reuse
        // that value.
        UserSession userSession = session;
        // The cookie lookup is done once and cached for later calls
        if (StarredAdsState.starredEnabled == null) {
            HttpCookie cookie = CookieHelper.getCookie(userSession.userId, "is_starred_enabled");
            // Only the exact value yes enables the row; a missing cookie or any other value stores
            // false.
            StarredAdsState.starredEnabled = cookie != null && "yes".equals(cookie.getValue());
        }
        if (StarredAdsState.starredEnabled) {
            outItems.add(new SettingsItem(aboutAdsTitle(), new AboutAdsClickListener(this)));
        }
    }
}
