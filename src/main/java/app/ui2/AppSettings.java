/*
 * Stores feature switches, remote-configured links and counters in the SharedPreferences that
 * AppPreferences returns, one key per value. Each getter passes a default to the preference read,
 * so an unset key yields that default. Each setter writes through edit().apply(), which updates
 * the in-memory copy at once and saves to disk in the background. Many accessors wrap the work in
 * try/catch and fall back quietly, while others let exceptions reach the caller. fetchAppConfigs
 * pulls server settings and hands the body to RemoteConfigParser, and both ghost-mode setters also
 * push the new state into GhostMode.
 */
package app.ui2;

import android.content.SharedPreferences;

public class AppSettings {

    /**
     * Issues a GET to the config endpoint. Only a 200 response reaches applyRemoteConfig. Any
     * other status, and any exception it throws, is only logged.
     */
    public static void fetchAppConfigs() {
        ApiClient.getInstance().execute(ApiUrls.configUrl(), ApiClient.RequestMethod.GET, null, null, new ApiClient.HttpRequestCallback() {
            @Override
            public void onSuccess(String response, int responseCode) {
                try {
                    if (responseCode == 200)
                        RemoteConfigParser.applyRemoteConfig(response);
                    else {
                        Logger.error("Failed to get app configs");
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onError(Exception e, int responseCode) {
                Logger.error(e);
            }
        });
    }

    /**
     * Off when the key is unset, and also off when reading preferences fails.
     */
    public static boolean isGhostModeEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("ghost_mode_enabled", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Saves first and then switches GhostMode, both inside one try. If the write throws, GhostMode
     * keeps its old state and the error is logged.
     */
    public static void setGhostModeEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("ghost_mode_enabled", enabled).apply();
            GhostMode.setGhostMode(enabled);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Defaults to on when unset, but a failed read returns off, so an unreadable store disables
     * the feature. The same split repeats in the try-wrapped boolean getters that follow.
     */
    public static boolean isCopyCommentEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("copy_comment_enabled", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Exceptions are swallowed without logging, so a failed write goes unnoticed. The similar
     * setters below behave the same way.
     */
    public static void setCopyCommentEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("copy_comment_enabled", enabled).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as isCopyCommentEnabled under its own key: on when unset, off when the read
     * fails.
     */
    public static boolean isCopyPostContentEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("copy_post_content", true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setCopyPostContentEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("copy_post_content", enabled).apply();
        } catch (Exception e) {
        }
    }


    public static boolean isRepostEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("repost_enabled", true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setRepostEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("repost_enabled", enabled).apply();
        } catch (Exception e) {
        }
    }


    /**
     * On when unset, off when the read fails.
     */
    public static boolean isDownloadStoryEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("download_story_enabled", true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setDownloadStoryEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("download_story_enabled", enabled).apply();
        } catch (Exception e) {
        }
    }


    public static boolean isDownloadFeedMediaEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("download_feed_media_enabled", true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setDownloadFeedMediaEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("download_feed_media_enabled", enabled).apply();
        } catch (Exception e) {
        }
    }


    public static boolean isViewProfileImageEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("view_profile_image_enabled", true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setViewProfileImageEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("view_profile_image_enabled", enabled).apply();
        } catch (Exception e) {
        }
    }


    /**
     * On when unset, off when the read fails.
     */
    public static boolean isDownloadSavedLiveEnabled() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getBoolean("download_saved_live", true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setDownloadSavedLiveEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("download_saved_live", enabled).apply();
        } catch (Exception e) {
        }
    }


    /**
     * Returns the same built-in link both when the key is unset and when the read fails.
     */
    public static String getSocialNetworkUrl() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getString("social_network_url", "https://t.me/example_channel");
        } catch (Exception e) {
            return "https://t.me/example_channel";
        }
    }

    public static void setSocialNetworkUrl(String socialNetworkUrl) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putString("social_network_url", socialNetworkUrl).apply();
        } catch (Exception e) {
        }
    }


    public static String getSupportUrl() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getString("support_url", "https://t.me/example_support");
        } catch (Exception e) {
            return "https://t.me/example_support";
        }
    }

    /**
     * The parameter is named socialNetworkUrl, but its value is written only under the support
     * key.
     */
    public static void setSupportUrl(String socialNetworkUrl) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putString("support_url", socialNetworkUrl).apply();
        } catch (Exception e) {
        }
    }


    /**
     * Falls back to the same built-in id both for an unset key and for a failed read.
     * hasPageChanged compares the last joined id against this value.
     */
    public static String getPageId() {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            return preferences.getString("page_id", "1234567890");
        } catch (Exception e) {
            return "1234567890";
        }
    }

    public static void setPageId(String pageId) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putString("page_id", pageId).apply();
        } catch (Exception e) {
        }
    }

    /**
     * The trial-dialog accessors below have no try/catch, so a failure from AppPreferences
     * propagates to the caller.
     */
    public static void setTrialExpiredDialogEnabled(boolean enabled) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putBoolean("trial_expired_dialog_enabled", enabled).apply();
    }

    public static boolean isTrialExpiredDialogEnabled() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        return preferences.getBoolean("trial_expired_dialog_enabled", true);
    }

    public static void setTrialExpiredDialogCount(int count) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putInt("number_of_show_trial_expired_dialog", count).apply();
    }

    public static int getTrialExpiredDialogCount() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        // Returns 2 until a different count is stored.
        return preferences.getInt("number_of_show_trial_expired_dialog", 2);
    }

    public static void setTrialExpiredDialogDelay(int delay) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putInt("delay_between_show_trial_expired_dialog", delay).apply();
    }

    public static int getTrialExpiredDialogDelay() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        // Returns 900 until a different delay is stored.
        return preferences.getInt("delay_between_show_trial_expired_dialog", 900);
    }

    public static boolean isDoubleTapToLikeEnabled() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        return preferences.getBoolean("double_tap_to_like_enabled", true);
    }

    public static void setDoubleTapToLikeEnabled(boolean enabled) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putBoolean("double_tap_to_like_enabled", enabled).apply();
    }

    /**
     * True when a current page id exists and differs from the last joined one. Example: with
     * nothing stored as last joined and current "A", it returns true. After
     * setLastJoinedPageId("A"), with current still "A", it returns false. Changing current to "B"
     * makes it true again.
     */
    public static boolean hasPageChanged() {
        String lastPageId = getLastJoinedPageId();
        String currentPageId = getPageId();
        return (currentPageId != null) &&
                (lastPageId == null || !lastPageId.equals(currentPageId));
    }

    /**
     * Returns null both when nothing was stored and when the read fails. hasPageChanged treats
     * either case as a page never joined.
     */
    public static String getLastJoinedPageId() {
        String lastJoinedPageId = null;
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            lastJoinedPageId = preferences.getString("last_joined_page_id", null);
        } catch (Exception e) {
        }

        return lastJoinedPageId;
    }

    public static void setLastJoinedPageId(String pageId) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putString("last_joined_page_id", pageId).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Starts from true, so an unset key and a failed read both report enabled. The earlier
     * try-wrapped getters instead fall back to false when a read fails.
     */
    public static boolean isFollowbackStatusEnabled() {
        boolean enabled = true;
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            enabled = preferences.getBoolean("followback_status_enabled", true);
        } catch (Exception e) {
        }

        return enabled;
    }

    public static void setFollowbackStatusEnabled(boolean enabled) {
        try {
            SharedPreferences preferences = AppPreferences.getPreferences();
            preferences.edit().putBoolean("followback_status_enabled", enabled).apply();
        } catch (Exception e) {
        }
    }

    /**
     * The seen-report switches default to off and let preference failures propagate.
     */
    public static boolean isStoreSeenReportEnabled() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        return preferences.getBoolean("store_seen_report_enabled", false);
    }

    public static void setStoreSeenReportEnabled(boolean enabled) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putBoolean("store_seen_report_enabled", enabled).apply();
    }


    public static void setDirectSeenReportEnabled(boolean enabled) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putBoolean("direct_seen_report_enabled", enabled).apply();
    }

    public static boolean isDirectSeenReportEnabled() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        return preferences.getBoolean("direct_seen_report_enabled", false);
    }

    public static void setBottomBannerEnabled(boolean enabled) {
        SharedPreferences preferences = AppPreferences.getPreferences();
        preferences.edit().putBoolean("bottom_banner_enabled", enabled).apply();
    }

    /**
     * On until explicitly turned off.
     */
    public static boolean isBottomBannerEnabled() {
        SharedPreferences preferences = AppPreferences.getPreferences();
        return preferences.getBoolean("bottom_banner_enabled", true);
    }

    public static void setBottomBannerText(String text) {
        AppPreferences.getPreferences().edit().putString("bottom_banner_text", text).apply();
    }

    public static String getBottomBannerText() {
        // The fallback text is looked up through ResourceHelper on every call, even when a stored
        // text exists, because Java evaluates the argument before getString runs.
        return AppPreferences.getPreferences().getString("bottom_banner_text", ResourceHelper.getString("ir_bottom_banner_trial_expired"));
    }

    public static void setBottomBannerAction(String action) {
        AppPreferences.getPreferences().edit().putString("bottom_banner_action", action).apply();
    }

    public static String getBottomBannerAction() {
        // Returns "upgrade_page" when no action is stored. A stored string is returned as is, with
        // no validation here.
        return AppPreferences.getPreferences().getString("bottom_banner_action", "upgrade_page");
    }

    public static void setBottomBannerShowRule(String rule) {
        AppPreferences.getPreferences().edit().putString("bottom_banner_show_rule", rule).apply();
    }

    public static String getBottomBannerShowRule() {
        // Returns "AUTO" when no rule is stored. Any stored string is returned unchanged.
        return AppPreferences.getPreferences().getString("bottom_banner_show_rule", "AUTO");
    }

    public static void setIntroWasShown(boolean shown) {
        AppPreferences.getPreferences().edit().putBoolean("intro_was_shown", shown).apply();
    }

    public static boolean isIntroWasShown() {
        return AppPreferences.getPreferences().getBoolean("intro_was_shown", false);
    }

    public static void setLanguageDialogWasShown(boolean shown) {
        AppPreferences.getPreferences().edit().putBoolean("language_dialog_was_shown", shown).apply();
    }

    public static boolean isLanguageDialogWasShown() {
        return AppPreferences.getPreferences().getBoolean("language_dialog_was_shown", false);
    }

    public static boolean isPassCodeEnabled() {
        return AppPreferences.getPreferences().getBoolean("pass_code_enabled", false);
    }

    public static void setPassCodeEnabled(boolean enabled) {
        AppPreferences.getPreferences().edit().putBoolean("pass_code_enabled", enabled).apply();
    }

    public static void setPassCode(String passCode) {
        // The code is stored exactly as given. getPassCode returns null until one has been set.
        AppPreferences.getPreferences().edit().putString("pass_code", passCode).apply();
    }

    public static String getPassCode() {
        return AppPreferences.getPreferences().getString("pass_code", null);
    }

    public static long getLastReviewPassedVersion() {
        // Returns 0 until a version is recorded.
        return AppPreferences.getPreferences().getLong("last_review_passed_version", 0L);
    }

    public static void setLastReviewPassedVersion(long version) {
        AppPreferences.getPreferences().edit().putLong("last_review_passed_version", version).apply();
    }

    public static boolean isFeedAutoPlayEnabled() {
        return AppPreferences.getPreferences().getBoolean("feed_auto_play_enabled", true);
    }

    public static void setFeedAutoPlayEnabled(boolean enabled) {
        AppPreferences.getPreferences().edit().putBoolean("feed_auto_play_enabled", enabled).apply();
    }

    public static boolean isStoryAutoPlayEnabled() {
        return AppPreferences.getPreferences().getBoolean("story_auto_play_enabled", true);
    }

    public static void setStoryAutoPlayEnabled(boolean enabled) {
        AppPreferences.getPreferences().edit().putBoolean("story_auto_play_enabled", enabled).apply();
    }

    public static boolean shouldShowRateReminder() {
        // True only when the reminder flag is on (its default) and more than 10 launches are
        // counted. With the counter at 10 it returns false; at 11 it returns true.
        return AppPreferences.getPreferences().getBoolean("show_rate_reminder", true) && getLaunchCounter() > 10;
    }

    public static void setShowRateReminder(boolean enabled) {
        AppPreferences.getPreferences().edit().putBoolean("show_rate_reminder", enabled).apply();
    }

    public static void setLaunchCounter(int value) {
        // Overwrites the stored count with the given value. MainActivityHooks.onCreate reads it,
        // adds one and writes it back.
        AppPreferences.getPreferences().edit().putInt("launch_counter", value).apply();
    }

    public static int getLaunchCounter() {
        return AppPreferences.getPreferences().getInt("launch_counter", 0);
    }


    public static boolean isActivityGhostModeEnabled() {
        // Uses a separate key from ghost_mode_enabled, although both setters drive the same
        // GhostMode switch.
        return AppPreferences.getPreferences().getBoolean("activity_ghost_mode_enabled", false);
    }

    public static void setActivityGhostModeEnabled(boolean enabled) {
        // Switches GhostMode before saving, with no try. This is the reverse of
        // setGhostModeEnabled's order, so an exception from GhostMode leaves the key unsaved.
        GhostMode.setGhostMode(enabled);
        AppPreferences.getPreferences().edit().putBoolean("activity_ghost_mode_enabled", enabled).apply();
    }

}
