/*
 * Dismisses the reminder when its close control is tapped, by telling the binder's listener that a
 * megaphone was dismissed, with null as the megaphone.
 */
package app.ui;

import android.view.View;

// The close control of a business conversion reminder.
public final class BusinessReminderCloseClickListener implements View.OnClickListener {
    private final BusinessReminderBinder binder;

    public BusinessReminderCloseClickListener(BusinessReminderBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        this.binder.listener.onMegaphoneDismissed(null);
    }
}
