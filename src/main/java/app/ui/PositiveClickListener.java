package app.ui;

import android.view.View;

/** The Boomerang dialog's main button: closes the dialog and opens Boomerang, or its store page. */
public final class PositiveClickListener implements View.OnClickListener {
    private final BoomerangModal modal;
    private final String source;

    public PositiveClickListener(BoomerangModal modal, String source) {
        this.modal = modal;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        this.modal.dialog.dismiss();
        this.modal.attributionNavigator.navigate(AttributionType.BOOMERANG, null, this.source);
    }
}
