package app.ui;

import android.view.View;

// A card button's tap: runs the card's action.
public final class ActivatorClickListener implements View.OnClickListener {
    private final Runnable action;

    public ActivatorClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        this.action.run();
    }
}
