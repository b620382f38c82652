package app.ui;

import android.view.View;

// A tap on an action log row: the screen is told whose entry it is.
public final class ActionLogClickListener implements View.OnClickListener {
    public final ActionRowBinderBase binder;
    public final VisualMessageActionLog actionLog;

    public ActionLogClickListener(ActionRowBinderBase binder, VisualMessageActionLog actionLog) {
        this.binder = binder;
        this.actionLog = actionLog;
    }

    @Override
    public void onClick(View view) {
        this.binder.config.onQueryChanged(this.actionLog.senderName);
    }
}
