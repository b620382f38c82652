/*
 * Runs the bottom sheet that shows, sets or cancels the daily usage reminder for one session.
 * onCreate reads the stored reminder; onCreateView then either shows the current reminder with an
 * edit button or sets up hour and minute pickers, and in both cases binds one action button whose
 * click listener writes the result. The static helpers share state through the public fields: the
 * picker values are read by ReminderButtonClickListener, and showToast reports back to the target
 * fragment, closes the sheet and confirms.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

/**
 * 设置每日提醒
 */
public final class SetDailyReminderFragment extends BaseFragment {
    /**
     * Built from the fragment arguments in onCreate; ReminderButtonClickListener does nothing
     * while it is null.
     */
    public UserSession session;
    public int pickerHours = 0;
    public int pickerMinutes = 0;
    /**
     * Reminder length loaded in onCreate, in seconds; zero means none is set.
     */
    public long reminderSeconds;
    private ProgressButton actionButton;

    public static void bindActionButton(final SetDailyReminderFragment fragment, View rootView, boolean hasReminder) {
        fragment.actionButton = (ProgressButton) rootView.findViewById(R.id.reminder_action_button);
        String name = fragment.getResources().getString(hasReminder ? R.string.reminder_action_button_cancel_reminder : R.string.reminder_action_button_set_reminder);
        fragment.actionButton.setText(name);
        fragment.actionButton.setOnClickListener(new ReminderButtonClickListener(fragment, hasReminder));
        // Without a reminder the button starts disabled while reminderSeconds is zero;
        // updateButtonEnabled enables it once either picker value is above zero.
        fragment.actionButton.setEnabled(hasReminder || fragment.reminderSeconds > 0);
    }

    /**
     * 设置时间
     */
    public static void setupTimePickers(final SetDailyReminderFragment fragment, View rootView) {
        // 今日使用时长
        long usageSeconds = TimeSpentManager.getTodayUsageSeconds(fragment.session);

        TimeSpentEventLogger.createWithUsage("ig_ts_set_reminder_dialog", usageSeconds, fragment.session).log();

        // 提醒时间
        long reminderMinutes = fragment.reminderSeconds / 60;
        // Splits the stored seconds into whole hours and leftover minutes, dropping spare seconds:
        // 5400 seconds gives 90 minutes, so hours 1 and minutes 30.
        fragment.pickerHours = (int) (reminderMinutes / 60);
        fragment.pickerMinutes = (int) (reminderMinutes % 60);

        View reminderLayout = rootView.findViewById(R.id.reminder_not_set_layout);
        reminderLayout.setVisibility(View.VISIBLE);

        // 设置小时
        String text;
        NumberPicker hourPicker = (NumberPicker) rootView.findViewById(R.id.hours_picker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // Labels come from a plurals resource so each hour count gets its proper form; the picker
        // index equals the hour.
        String[] hourValues = new String[24];
        for (int i = 0; i < hourValues.length; i++) {
            hourValues[i] = fragment.getResources().getQuantityString(R.plurals.rolodex_hour, i, Integer.valueOf(i));
        }
        hourPicker.setDisplayedValues(hourValues);
        hourPicker.setOnValueChangedListener(new HoursPickerListener(fragment));
        hourPicker.setWrapSelectorWheel(false);
        hourPicker.setValue(fragment.pickerHours);

        // 设置分钟
        NumberPicker minutePicker = (NumberPicker) rootView.findViewById(R.id.minutes_picker);
        minutePicker.setMinValue(0);
        // The minute picker has twelve steps, index i standing for i times 5 minutes, so 0 through
        // 55.
        minutePicker.setMaxValue(11);

        String[] minuteValues = new String[12];
        for (int i = 0; i < minuteValues.length; i++) {
            // 这里是按5分钟区分
            text = fragment.getResources().getQuantityString(R.plurals.rolodex_minute, i * 5, i * 5);
            minuteValues[i] = text;
        }
        minutePicker.setDisplayedValues(minuteValues);
        minutePicker.setOnValueChangedListener(new MinutesPickerListener(fragment));
        minutePicker.setWrapSelectorWheel(false);
        // Converts minutes to a step index with integer division: 30 minutes selects index 6, and
        // 32 would also round down to 6.
        minutePicker.setValue(fragment.pickerMinutes / 5);
    }

    /**
     * 消息提示
     */
    public static void showToast(SetDailyReminderFragment fragment, int resId) {
        // Reports success to the target fragment only when it was registered with request code 0;
        // -1 equals Activity.RESULT_OK, which makes TimeSpentDashboardFragment refresh its quota
        // text.
        if (fragment.getTargetFragment() != null && fragment.getTargetRequestCode() == 0) {
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), -1, null);
        }

        // The hosting sheet, if there is one, is closed before the toast appears.
        FragmentBottomSheet bottomSheet = FragmentBottomSheet.from(fragment.getContext());
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }

        String text = fragment.getResources().getString(resId);
        Toaster.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final String getModuleName() {
        return "time_spent";
    }

    public static void updateButtonEnabled(SetDailyReminderFragment fragment) {
        // Needs actionButton to be set, so it can only run between onCreateView and onDestroyView.
        fragment.actionButton.setEnabled(fragment.pickerHours > 0 || fragment.pickerMinutes > 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int perfToken = PerfTracer.beginFragment(this, -1836234167);
        super.onCreate(savedInstanceState);
        // The session has to come first because the reminder lookup below is keyed by it.
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.reminderSeconds = TimeSpentPreferences.getReminderSeconds(this.session);
        PerfTracer.endFragment(this, 1415366429, perfToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int perfToken = PerfTracer.beginFragment(this, -942877540);
        View view = inflater.inflate(R.layout.set_daily_reminder_bottom_sheet_fragment, container, false);
        // Any nonzero stored value counts as a reminder and selects the show-and-edit layout; zero
        // selects the pickers.
        boolean hasReminder = this.reminderSeconds != 0;

        bindActionButton(this, view, hasReminder);

        if (hasReminder) {
            long usageSeconds = TimeSpentManager.getTodayUsageSeconds(this.session);
            TimeSpentEventLogger.createWithUsage("ig_ts_edit_reminder_dialog", usageSeconds, this.session).log();
            View layout = view.findViewById(R.id.reminder_set_layout);
            layout.setVisibility(View.VISIBLE);
            TextView body = (TextView) view.findViewById(R.id.daily_reminder_set_body_text_view);
            // Usage strictly above the reminder picks the exceeded wording; equal usage still
            // reads as not exceeded.
            if (usageSeconds > this.reminderSeconds) {
                body.setText(this.getResources().getString(
                        R.string.daily_reminder_set_daily_usage_exceeded_body,
                        TimeSpentFormatter.formatDuration(this.getResources(), this.reminderSeconds)
                ));
            } else {
                body.setText(this.getResources().getString(
                        R.string.daily_reminder_set_daily_usage_not_exceeded_body,
                        TimeSpentFormatter.formatDuration(this.getResources(), this.reminderSeconds)
                ));
            }

            ((Button) view.findViewById(R.id.edit_reminder_button))
                    .setOnClickListener(new EditReminderClickListener(this, usageSeconds, layout, view));
        } else {
            // Each path logs one dialog event: the edit event above, or the set event inside
            // setupTimePickers.
            setupTimePickers(this, view);
        }

        PerfTracer.endFragment(this, -970554498, perfToken);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int perfToken = PerfTracer.beginFragment(this, -917553558);
        super.onDestroyView();
        // Drops the reference to the destroyed view's button.
        this.actionButton = null;
        PerfTracer.endFragment(this, -982521695, perfToken);
    }
}
