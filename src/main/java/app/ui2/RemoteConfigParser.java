/*
 * Applies the server's JSON config to TrialManager and AppSettings. The top level must contain a
 * "config" object. Each known key is applied only if present, so a missing key leaves the earlier
 * value in place. The nested objects for the trial-expired reminder dialog and the bottom banner
 * follow the same rule. A JSON error is logged, and any settings applied before it stay applied.
 */
package app.ui2;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigParser {
    public static void applyRemoteConfig(String content) {
        try {
            JSONObject node = new JSONObject(content);
            // org.json's getJSONObject throws instead of returning null when "config" is missing
            // or is not an object, so that case goes to the catch.
            JSONObject conf = node.getJSONObject("config");

            if (conf != null) {
                if (conf.has("trial")) {
                    // getInt accepts numeric strings, so "30" gives 30. A value that is not
                    // numeric throws and skips all the keys after it.
                    int trial = conf.getInt("trial");
                    TrialManager.setTrialInterval(trial);
                }

                if (conf.has("page_id")) {
                    String pageId = conf.getString("page_id");
                    AppSettings.setPageId(pageId);
                }

                if (conf.has("support_url")) {
                    String url = conf.getString("support_url");
                    AppSettings.setSupportUrl(url);
                }

                if (conf.has("social_network_url")) {
                    String url = conf.getString("social_network_url");
                    AppSettings.setSocialNetworkUrl(url);
                }

                if (conf.has("scheduled_trial_expired_reminder_dialog")) {
                    // For example,
                    // {"enabled":true,"number_of_show_trial_dialog_in_session":2,"delay_between_shows":60}
                    // sets all three reminder settings, and any field left out stays unchanged.
                    JSONObject tDialog = conf.getJSONObject("scheduled_trial_expired_reminder_dialog");

                    if (tDialog.has("enabled")) {
                        boolean enabled = tDialog.getBoolean("enabled");
                        AppSettings.setTrialExpiredDialogEnabled(enabled);
                    }

                    if (tDialog.has("number_of_show_trial_dialog_in_session")) {
                        int count = tDialog.getInt("number_of_show_trial_dialog_in_session");
                        AppSettings.setTrialExpiredDialogCount(count);
                    }

                    if (tDialog.has("delay_between_shows")) {
                        int delay = tDialog.getInt("delay_between_shows");
                        AppSettings.setTrialExpiredDialogDelay(delay);
                    }
                }

                if (conf.has("banner")) {
                    // The banner object accepts "enabled", "text", "action" and "show_rule", each
                    // applied only if present.
                    JSONObject bDialog = conf.getJSONObject("banner");

                    if (bDialog.has("enabled")) {
                        boolean v = bDialog.getBoolean("enabled");
                        AppSettings.setBottomBannerEnabled(v);
                    }

                    if (bDialog.has("text")) {
                        String v = bDialog.getString("text");
                        AppSettings.setBottomBannerText(v);
                    }

                    if (bDialog.has("action")) {
                        String v = bDialog.getString("action");
                        AppSettings.setBottomBannerAction(v);
                    }

                    if (bDialog.has("show_rule")) {
                        String v = bDialog.getString("show_rule");
                        AppSettings.setBottomBannerShowRule(v);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
    }
}
