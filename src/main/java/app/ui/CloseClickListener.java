package app.ui;

import android.view.View;

/** The Boomerang dialog's close button: dismisses it; a static action bar title's close button: leaves its screen. */
public final class CloseClickListener implements View.OnClickListener {
    private final BoomerangModal modal;
    private final StaticActionBarTitle title;

    public CloseClickListener(BoomerangModal modal) {
        this.modal = modal;
        this.title = null;
    }

    public CloseClickListener(StaticActionBarTitle title) {
        this.modal = null;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (this.title != null) {
            ContextHelper.pressBack(this.title.fragment);
            return;
        }
        this.modal.dialog.dismiss();
    }
}
