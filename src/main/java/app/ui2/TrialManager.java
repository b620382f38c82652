/*
 * Decides whether the app may be used: a stored access token or an unexpired trial, measured from
 * a stored installation time plus a trial length in seconds, both kept in preferences. The
 * installation time is set to now on first read and can be overwritten from a server response
 * looked up by the device's ANDROID_ID. A stored token can be checked against the server and
 * cleared when reported invalid. A trial-expired dialog offers upgrade, support or later. It can
 * be repeated through one static Handler up to a configured count, and cancelTrialPrompt drops
 * every pending post.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TrialManager {

    /**
     * Counts dialogs shown by the scheduled chain. It starts at 1 and no method here resets it, so
     * chains started later share the same count.
     */
    private static int promptCount = 1;
    /**
     * Created when the class loads, bound to that thread's Looper.
     */
    private static Handler handler=new Handler();

    public static boolean isAccessAllowed() {
        return hasAccessToken() || !isTrialExpired();
    }

    public static boolean hasAccessToken() {
        // Check if an access token is stored
        try {
            // Any stored string counts, including an empty one.
            return getAccessToken() != null;
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public static long getInstallationTime() {
        // Get the installation time of the app in milliseconds since the epoch
        long t = AppPreferences.getPreferences().getLong("installation_time", 0);
        // 0 means unset, so the first read starts the trial at the current time and saves it.
        if (t == 0) {
            t = System.currentTimeMillis();
            setInstallationTime(t);
        }
        return t;
    }

    public static void setInstallationTime(long t) {
        // set the installation time of the app in milliseconds since the epoch
        try {
            AppPreferences.getPreferences().edit().putLong("installation_time", t).apply();
        } catch (Exception e) {
        }
    }

    public static boolean isTrialExpired() {
        // Check if the trial interval has expired
        long time_passed = getInstallationTime() + (getTrialInterval() * 1000L);
        return time_passed < System.currentTimeMillis();
    }

    public static String getAccessToken() {
        return AppPreferences.getPreferences().getString("access_token", null);
    }

    public static void setAccessToken(String t) {
        AppPreferences.getPreferences().edit().putString("access_token", t).apply();
    }

    public static int getTrialInterval() {
        // Get the trial interval duration in seconds
        try {
            // 2 × 60 × 60 = 7200 seconds when nothing is stored.
            return AppPreferences.getPreferences().getInt("trial_interval", 2 * 60 * 60); // 2 Hours time as default
        } catch (Exception e) {
        }
        return 2 * 60 * 60;
    }

    public static void setTrialInterval(int seconds) {
        // set the trial interval duration in seconds
        try {
            AppPreferences.getPreferences().edit().putInt("trial_interval", seconds).apply();
        } catch (Exception e) {
        }
    }

    public static void fetchInstallationTime() {
        try {
            // The device's ANDROID_ID is the key the server looks the installation time up by.
            String android_id = Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            ApiClient.getInstance().execute(ApiUrls.installationTimeUrl(android_id), ApiClient.RequestMethod.GET, null, null, new ApiClient.HttpRequestCallback() {
                @Override
                public void onSuccess(String response, int status_code) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Overwrites the local value. It is later compared with milliseconds since
                        // the epoch.
                        long installation_time = json.getLong("installation_time");
                        setInstallationTime(installation_time);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                @Override
                public void onError(Exception e, int status_code) {
                    Logger.error(e);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void showTrialPromptFromContext(Context context) {
        showTrialExpiredDialog(context);
    }

    public static void showTrialPromptFromActivity(Activity ac) {
        showTrialExpiredDialog(ac);
    }

    public static void showTrialExpiredDialog(final Context context) {

        if(hasAccessToken()){
            //does not show dialog if a token exists
            return;
        }

        // Returns early unless the context is an Activity that is not finishing.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            //only shows dialog on a running activity
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setMessage(ResourceHelper.getString("ir_trial_expired_dialog_content"));
        alert.setTitle(ResourceHelper.getString("ir_trial_expired_dialog_title"));
        alert.setCancelable(true);
        alert.setPositiveButton(ResourceHelper.getString("ir_trial_expired_upgrade"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // SettingsActivity starts the upgrade screen for a result with code 12300.
                        // Other contexts start it without one.
                        if (context instanceof SettingsActivity) {
                            ((SettingsActivity) context).startActivityForResult(new Intent(context, UpgradeToPremiumActivity.class), 12300);
                        } else {
                            context.startActivity(new Intent(context, UpgradeToPremiumActivity.class));
                        }
                    }
                });
        alert.setNeutralButton(ResourceHelper.getString("ir_trial_expired_dialog_support"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        String support_url = AppSettings.getSupportUrl();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(support_url));
                        context.startActivity(intent);
                    }
                });

        alert.setNegativeButton(ResourceHelper.getString("ir_trial_expired_dialog_later"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alert.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Posts a chain of prompts. Each run shows the dialog, which skips itself if a token exists,
     * then reposts itself with the configured delay while promptCount is below the configured
     * maximum. Example: a maximum of 3 shows three dialogs, as promptCount goes 1 → 2 → 3 and then
     * the chain stops.
     */
    public static void scheduleTrialPrompt(final Context ac, int seconds) {

        if(hasAccessToken()){
            return;
        }

        if (handler != null) {
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    showTrialExpiredDialog(ac);
                    if (promptCount < AppSettings.getTrialExpiredDialogCount()) {
                        promptCount++;
                        scheduleTrialPrompt(ac, AppSettings.getTrialExpiredDialogDelay());
                    }
                }

            };
            // Seconds are converted to milliseconds in int arithmetic.
            handler.postDelayed(r, seconds * 1000);
        }
    }

    public static void cancelTrialPrompt() {
        if (handler != null) {
            // Removes every pending post on the shared handler, which ends all chains.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static long getRemainingTrialSeconds() {
        long install_time = getInstallationTime();
        long trial_interval = getTrialInterval() * 1000L;
        long current_time = System.currentTimeMillis();

        long expire_time = install_time + trial_interval;

        if (expire_time <= current_time) {
            return 0L;
        } else {
            // Whole seconds, truncated. Example: 3,725,900 ms left gives 3725.
            return (expire_time - current_time) / 1000;
        }
    }

    public static String getRemainingTimeText() {
        long seconds = getRemainingTrialSeconds();

        // Splits the total into parts. Example: 93,784 s gives 1 day, 26 − 24 = 2 h, 1563 − 26 ×
        // 60 = 3 min, and 93,784 − 1563 × 60 = 4 s.
        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);

        // All parts are zero only when no seconds remain.
        if (days == 0 && hours == 0 && minutes == 0 && second == 0) {
            return ResourceHelper.getString("ir_trial_time_trial_expired");
        } else {
            if (days < 1) {
                // Under a day the text is a clock, for example 3725 s gives "01:02:05". From one
                // day on, the format string receives days, hours and minutes.
                return String.format("%02d:%02d:%02d", hours, minutes, second);
            } else {
                return String.format(ResourceHelper.getString("ir_setting_activation_remaining_time_display_format"), days, hours, minutes);
            }
        }

    }

    public static void checkTokenValidity(final Activity activity) {

        String access_token = TrialManager.getAccessToken();
        // A null or empty token skips the server check entirely.
        if (access_token != null) {
            //token exists
            if (access_token.length() > 0) {
                //check validity
                ApiClient.getInstance().execute(ApiUrls.checkAccessTokenUrl(access_token), ApiClient.RequestMethod.GET, null, null, new ApiClient.HttpRequestCallback() {
                    @Override
                    public void onSuccess(String response, int status_code) {
                        try {
                            JSONObject json = new JSONObject(response);
                            boolean is_valid = json.getBoolean("isValid");
                            // An invalid token is replaced with null before the dialog appears.
                            // Its positive button then opens the trial-expired dialog, which no
                            // longer exits early on a token.
                            if (!is_valid) {
                                //clear access token from prefs if token is invalid
                                TrialManager.setAccessToken(null);
                                new BuilderDialogFragment.Builder(activity)
                                        .title(ResourceHelper.getString("ir_token_expired_title"))
                                        .content(ResourceHelper.getString("ir_token_expired_message"))
                                        .positiveText(ResourceHelper.getString("ir_upgrade_to_premium"))
                                        .negativeText(ResourceHelper.getString("ir_cancel"))
                                        .onPositive(new BuilderDialogFragment.SingleButtonCallback() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface) {
                                                TrialManager.showTrialExpiredDialog(activity);
                                            }
                                        })
                                        .show();
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }

                    @Override
                    public void onError(Exception e, int status_code) {
                        Logger.error(e);
                    }
                });
            }
        }

    }
}
