package app.ui;

import android.view.View;

// The dashboard's daily reminder row: the reminder sheet, which tells the dashboard (request 0) when it changes.
public final class SetReminderClickListener implements View.OnClickListener {
    public final TimeSpentDashboardFragment owner;

    public SetReminderClickListener(TimeSpentDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SetDailyReminderFragment sheet = new SetDailyReminderFragment();
        sheet.setArguments(this.owner.mArguments);
        sheet.setTargetFragment(this.owner, 0);
        FragmentBottomSheet.create(this.owner.getActivity()).show(sheet);
    }
}
