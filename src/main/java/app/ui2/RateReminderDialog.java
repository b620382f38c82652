/*
 * Runs a chain of up to two dialogs asking for an app rating, shown only when the reminder flag is
 * on and an access token exists. The first dialog branches: its positive button opens a rating
 * dialog, and its negative button opens a feedback dialog. Each final choice either turns the
 * reminder off through setShowRateReminder(false) or resets the launch counter to 0 and leaves the
 * reminder on.
 */
package app.ui2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class RateReminderDialog {

    public static void showRateReminder(Activity activity) {
        // Both conditions must hold, and if either one is false no dialog is built at all.
        if(!(AppSettings.shouldShowRateReminder() && TrialManager.hasAccessToken())) return;

        // The dialogs are nested: each follow-up is built inside a button callback of the one
        // before, using the same activity.
        new BuilderDialogFragment.Builder((activity))
                .setMessage(ResourceHelper.getString("ir_rate_reminder_1_message"))
                .setTitle(ResourceHelper.getString("ir_rate_reminder_1_title"))
                .setPositiveText(ResourceHelper.getString("ir_rate_reminder_1_positive"))
                .setNegativeText(ResourceHelper.getString("ir_rate_reminder_1_negative"))
                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        new BuilderDialogFragment.Builder(activity)
                                .setMessage(ResourceHelper.getString("ir_rate_reminder_2_message"))
                                .setTitle(ResourceHelper.getString("ir_rate_reminder_2_title"))
                                .setPositiveText(ResourceHelper.getString("ir_rate_reminder_2_positive"))
                                .setNegativeText(ResourceHelper.getString("ir_rate_reminder_2_negative"))
                                .setNeutralText(ResourceHelper.getString("ir_rate_reminder_2_neutral"))
                                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        // The flag is cleared before the store is opened, so even
                                        // a failed launch stops future reminders.
                                        AppSettings.setShowRateReminder(false);
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            }
                                            // Tries the store app's market scheme first.
                                            // NO_HISTORY drops the store screen once the user
                                            // leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens
                                            // it as a separate entry in recents.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                            activity.startActivity(intent);
                                        } catch (ActivityNotFoundException anfe) {
                                            activity.startActivity(new Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")));
                                        } catch (Exception error) {

                                        }
                                    }
                                })
                                .setNegativeCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        // Declining here leaves the reminder enabled and only sets
                                        // the launch counter back to 0.
                                        AppSettings.setLaunchCounter(0);
                                    }
                                })
                                .setNeutralCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        // The neutral choice turns the reminder off without
                                        // opening anything.
                                        AppSettings.setShowRateReminder(false);
                                    }
                                })
                                .show();
                    }
                })
                .setNegativeCallback(new BuilderDialogFragment.SingleButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // This feedback dialog follows a negative answer to the first question.
                        new BuilderDialogFragment.Builder(activity)
                                .setMessage(ResourceHelper.getString("ir_rate_reminder_3_message"))
                                .setTitle(ResourceHelper.getString("ir_rate_reminder_3_title"))
                                .setPositiveText(ResourceHelper.getString("ir_rate_reminder_3_positive"))
                                .setNegativeText(ResourceHelper.getString("ir_rate_reminder_3_negative"))
                                .setPositiveCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        // Opens the support address read from settings. The
                                        // reminder is disabled first, whatever the launch outcome.
                                        AppSettings.setShowRateReminder(false);
                                        String url = AppSettings.getSupportUrl();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        activity.startActivity(intent);
                                    }
                                })
                                .setNegativeCallback(new BuilderDialogFragment.SingleButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        // Declining feedback also keeps the reminder alive and
                                        // restarts the counter at 0.
                                        AppSettings.setLaunchCounter(0);
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

}
