package app.ui;

import android.view.View;

// Takes the view-mode toggle's overlay away again, once it has shown.
public final class DismissTask implements Runnable {
    private final ViewModeToggleHolder holder;

    public DismissTask(ViewModeToggleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (ViewModeToggleHolder.isInflated(this.holder)) {
            this.holder.overlay.setVisibility(View.GONE);
        }
    }
}
