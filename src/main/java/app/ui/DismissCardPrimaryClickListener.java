/*
 * Records the primary result, dismisses the card, then opens the camera from the card's session.
 */
package app.ui;

import android.view.View;

// The card's button opens the camera in the card's format.
public final class DismissCardPrimaryClickListener implements View.OnClickListener {
    public final DismissCardDialog cardDialog;

    public DismissCardPrimaryClickListener(DismissCardDialog cardDialog) {
        this.cardDialog = cardDialog;
    }

    @Override
    public void onClick(View view) {
        DismissCardDialog cardDialog = this.cardDialog;
        // Set before dismiss so the dismiss listener logs action "primary".
        cardDialog.dialogState = DismissCardResult.PRIMARY;
        cardDialog.dialog.dismiss();
        // Maps the card's ReplyMode to the CaptureMode constant of the same name. No format gives
        // null, and a name with no CaptureMode constant throws IllegalArgumentException.
        CaptureMode format = cardDialog.callback == null ? null : CaptureMode.valueOf(cardDialog.callback.name());
        cardDialog.session.openCamera(format, false, "dismiss_card", null, null);
    }
}
