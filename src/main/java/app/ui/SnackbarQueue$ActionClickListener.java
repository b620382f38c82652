package app.ui;

import android.view.View;

// A tap on the shown snackbar's action tells its item's callback, and the snackbar leaves.
public final class SnackbarQueue$ActionClickListener implements View.OnClickListener {
    public final SnackbarQueue queue;

    public SnackbarQueue$ActionClickListener(SnackbarQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onClick(View view) {
        if (this.queue.currentCallback != null) {
            this.queue.currentCallback.onActionClicked();
        }
        this.queue.animateOut(false);
    }
}
