/*
 * Saves the reminder after the user confirms it in the dialog shown when today's usage already
 * reaches the chosen time, then notifies, toasts and logs like the direct save path.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

/**
 * 今日使用时长已超出时，确认设置提醒
 */
public final class ReminderQuotaOkListener implements DialogInterface.OnClickListener {

    public final SetDailyReminderFragment owner;
    public final long quotaSeconds;
    public final long previousSeconds;
    /**
     * Receives today's usage seconds from ReminderButtonClickListener, and is the usage value
     * logged on confirmation.
     */
    public final long reminderSeconds;

    public ReminderQuotaOkListener(SetDailyReminderFragment owner, long quotaSeconds, long previousSeconds, long reminderSeconds) {
        this.owner = owner;
        this.quotaSeconds = quotaSeconds;
        this.previousSeconds = previousSeconds;
        this.reminderSeconds = reminderSeconds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // quotaSeconds, not reminderSeconds, is the value stored.
        TimeSpentPreferences.setReminderSeconds(this.owner.session, this.quotaSeconds);
        TimeSpentManager.getInstance().onReminderSet();
        SetDailyReminderFragment.showToast(this.owner, R.string.reminder_set_toast);
        TimeSpentEventLogger.createWithUsage("ig_ts_reminder_set_OK", this.reminderSeconds, this.owner.session)
                            .addExtra(TimeSpentExtraKey.PREVIOUS_REMINDER_SECONDS.getKey(), this.previousSeconds).log();
    }
}
