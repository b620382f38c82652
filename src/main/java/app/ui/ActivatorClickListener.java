package app.ui;

import android.view.View;

// A card button's tap: runs the card's action, or starts the setup step of an activator card's row.
public final class ActivatorClickListener implements View.OnClickListener {
    private final Runnable action;
    private final ActivatorsListener listener;
    private final ActivatorsRow row;

    public ActivatorClickListener(Runnable action) {
        this.action = action;
        this.listener = null;
        this.row = null;
    }

    public ActivatorClickListener(ActivatorsListener listener, ActivatorsRow row) {
        this.action = null;
        this.listener = listener;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (this.action != null) {
            this.action.run();
        } else if (this.listener != null) {
            this.listener.onActivatorTriggered(this.row.kind);
        }
    }
}
