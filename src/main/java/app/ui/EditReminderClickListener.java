package app.ui;

import android.view.View;

// "Edit reminder" on the sheet of a reminder already set: the pickers, at the reminder's time, with the set button.
public final class EditReminderClickListener implements View.OnClickListener {
    public final SetDailyReminderFragment fragment;
    public final long usageSeconds;
    public final View reminderSetLayout;
    public final View rootView;

    public EditReminderClickListener(SetDailyReminderFragment fragment, long usageSeconds, View reminderSetLayout, View rootView) {
        this.fragment = fragment;
        this.usageSeconds = usageSeconds;
        this.reminderSetLayout = reminderSetLayout;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View view) {
        this.reminderSetLayout.setVisibility(View.GONE);
        SetDailyReminderFragment.setupTimePickers(this.fragment, this.rootView);
        SetDailyReminderFragment.bindActionButton(this.fragment, this.rootView, false);
    }
}
