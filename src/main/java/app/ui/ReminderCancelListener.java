package app.ui;

import android.content.DialogInterface;

// Cancel on the "already over today's time" dialog: the reminder stays as it was.
public final class ReminderCancelListener implements DialogInterface.OnClickListener {
    public final SetDailyReminderFragment owner;

    public ReminderCancelListener(SetDailyReminderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
