package app.ui;

import android.widget.NumberPicker;

// The reminder's minutes as picked: the picker's entries are five minutes apart.
public final class MinutesPickerListener implements NumberPicker.OnValueChangeListener {
    public final SetDailyReminderFragment fragment;

    public MinutesPickerListener(SetDailyReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        this.fragment.pickerMinutes = newValue * 5;
        SetDailyReminderFragment.updateButtonEnabled(this.fragment);
    }
}
