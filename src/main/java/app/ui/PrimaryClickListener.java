package app.ui;

import android.view.View;

// Tapping an empty state's primary button runs the screen's empty state action.
public final class PrimaryClickListener implements View.OnClickListener {
    public final ClickAction action;

    public PrimaryClickListener(ClickAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.onEmptyStateAction();
    }
}
