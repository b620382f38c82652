/*
 * Stores each new hour value on the reminder fragment, then has the fragment re-check whether its
 * button should be enabled.
 */
package app.ui;

import android.widget.NumberPicker;

// The reminder's hours as picked.
public final class HoursPickerListener implements NumberPicker.OnValueChangeListener {
    public final SetDailyReminderFragment fragment;

    public HoursPickerListener(SetDailyReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        this.fragment.pickerHours = newValue;
        // Runs after the store, so the check sees the newly picked hours.
        SetDailyReminderFragment.updateButtonEnabled(this.fragment);
    }
}
