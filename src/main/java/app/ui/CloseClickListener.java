package app.ui;

import android.view.View;

/** The Boomerang dialog's close button: dismisses it. */
public final class CloseClickListener implements View.OnClickListener {
    private final BoomerangModal modal;

    public CloseClickListener(BoomerangModal modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View view) {
        this.modal.dialog.dismiss();
    }
}
