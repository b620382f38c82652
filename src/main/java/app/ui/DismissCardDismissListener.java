/*
 * Logs one analytics event each time the card's dialog is dismissed. It reads the card id, source,
 * result and tracking token from the shared DismissCardDialog.
 */
package app.ui;

import android.content.DialogInterface;

// A dismissed card logs how it was left, with its id, where it showed and its tracking token.
public final class DismissCardDismissListener implements DialogInterface.OnDismissListener {
    public final DismissCardDialog cardDialog;

    public DismissCardDismissListener(DismissCardDialog cardDialog) {
        this.cardDialog = cardDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DismissCardDialog cardDialog = this.cardDialog;
        // A null source or dialogState gives a null parameter instead of an exception. The action
        // is whatever result was set before dismissal.
        AnalyticsEvent.create("dismiss_card_dismissed", DismissCardDialog.DISMISS_CARD_MODULE)
                .withParam("card_id", cardDialog.cardId)
                .withParam("source", cardDialog.source == null ? null : cardDialog.source.analyticsName)
                .withParam("action", cardDialog.dialogState == null ? null : cardDialog.dialogState.analyticsName)
                .withParam("tracking_token", cardDialog.trackingToken)
                .log();
    }
}
