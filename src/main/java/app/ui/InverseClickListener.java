package app.ui;

import android.view.View;

// Tapping an empty state's inverse (outlined) button runs the screen's empty state action.
public final class InverseClickListener implements View.OnClickListener {
    public final ClickAction action;

    public InverseClickListener(ClickAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.onEmptyStateAction();
    }
}
