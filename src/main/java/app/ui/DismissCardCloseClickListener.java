/*
 * Sets the result to CLOSE before dismissing, so the dismiss listener, which reads dialogState,
 * logs action "close".
 */
package app.ui;

import android.view.View;

// The card's close button dismisses it.
public final class DismissCardCloseClickListener implements View.OnClickListener {
    public final DismissCardDialog cardDialog;

    public DismissCardCloseClickListener(DismissCardDialog cardDialog) {
        this.cardDialog = cardDialog;
    }

    @Override
    public void onClick(View view) {
        this.cardDialog.dialogState = DismissCardResult.CLOSE;
        this.cardDialog.dialog.dismiss();
    }
}
