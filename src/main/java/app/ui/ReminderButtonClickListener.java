/*
 * Handles the single action button of the daily-reminder sheet, either cancelling the stored
 * reminder or saving the time picked on the owner. A new time is saved at once when today's usage
 * is still below it; otherwise a confirmation dialog leaves the saving to ReminderQuotaOkListener.
 * Both paths log the tap together with the reminder value stored before the click.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;

import info.greensoft.igplus.R;

/**
 * 提醒点击事件
 */
public final class ReminderButtonClickListener implements View.OnClickListener {

    public final SetDailyReminderFragment owner;
    /**
     * True when the sheet opened with a reminder already stored, as passed in by bindActionButton.
     */
    public final boolean isCancel;

    public ReminderButtonClickListener(SetDailyReminderFragment fragment, boolean cancel) {
        this.owner = fragment;
        this.isCancel = cancel;
    }

    @Override
    public final void onClick(View v) {
        int perfToken = PerfTracer.beginClick(this, -2068501298);
        // Without a session nothing is read or stored, but the trace is still closed before
        // returning.
        if (this.owner.session == null) {
            PerfTracer.endClick(this, -1413988303, perfToken);
            return;
        }

        if (this.isCancel) {
            long previousSeconds = TimeSpentPreferences.getReminderSeconds(this.owner.session);
            // Zero is the value meaning no reminder, the same value showQuota on the dashboard
            // hides.
            TimeSpentPreferences.setReminderSeconds(this.owner.session, 0L);
            TimeSpentManager.getInstance().onReminderCanceled();

            SetDailyReminderFragment.showToast(this.owner, R.string.reminder_canceled_toast);

            // 记录结果
            TimeSpentEventLogger.createWithUsage("ig_ts_cancel_reminder_tap", TimeSpentManager.getTodayUsageSeconds(this.owner.session), this.owner.session)
                    .addExtra(TimeSpentExtraKey.PREVIOUS_REMINDER_SECONDS.getKey(), previousSeconds).log();
        } else {
            // 获取时间
            long newSeconds = this.owner.pickerHours * 3600L + this.owner.pickerMinutes * 60L;

            // 获取今日使用时长并与指定时间比较
            long usageSeconds = TimeSpentManager.getTodayUsageSeconds(this.owner.session);
            long previousSeconds = TimeSpentPreferences.getReminderSeconds(this.owner.session);
            // The L suffixes keep the arithmetic in long; with pickerHours 1 and pickerMinutes 30
            // the new value is 3600 + 1800 = 5400 seconds. Usage equal to it counts as reached and
            // takes the dialog path.
            if (usageSeconds < newSeconds) {
                // Happy path: Daily usage is not exceeded
                TimeSpentPreferences.setReminderSeconds(this.owner.session, newSeconds);
                TimeSpentManager.getInstance().onReminderSet();
                // Show a toast to confirm reminder set
                SetDailyReminderFragment.showToast(this.owner, R.string.reminder_set_toast);
            } else {
                // The dialog shows the new value and today's usage as formatted durations; OK
                // hands newSeconds, the previous value and the usage to ReminderQuotaOkListener,
                // which does the saving.
                Resources res = this.owner.getResources();
                DialogBuilder3 builder = new DialogBuilder3(this.owner.getContext());
                builder.setTitleResource(R.string.daily_quota_exceeded_dialog_title)
                       .setBodyText(
                               res.getString(R.string.daily_quota_exceeded_dialog_body,
                               TimeSpentFormatter.formatDuration(res, newSeconds),
                               TimeSpentFormatter.formatDuration(res, usageSeconds)
                               )
                       )
                       .setPrimaryButton(R.string.ok, new ReminderQuotaOkListener(this.owner, newSeconds, previousSeconds, usageSeconds))
                       .setNegativeButton(R.string.cancel, new ReminderCancelListener(this.owner))
                       .setCancelable(true)
                       .setCanceledOnTouchOutside(true)
                       .create().show();
            }

            // 记录结果
            TimeSpentEventLogger.createWithUsage("ig_ts_set_reminder_tap", usageSeconds, this.owner.session)
                                .addExtra(TimeSpentExtraKey.PREVIOUS_REMINDER_SECONDS.getKey(), previousSeconds).log();
        }
        PerfTracer.endClick(this, -824990188, perfToken);
    }
}
