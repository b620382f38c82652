package app.ui;

import android.view.View;

// A tap on a business conversion reminder: the reminder leaves the activity feed as handled.
public final class BusinessReminderRootClickListener implements View.OnClickListener {
    private final BusinessReminderBinder binder;

    public BusinessReminderRootClickListener(BusinessReminderBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        this.binder.listener.onMegaphoneButtonClicked(null, null);
    }
}
