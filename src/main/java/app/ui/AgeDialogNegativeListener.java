package app.ui;

import android.content.DialogInterface;

// Single-page consent's age confirm dialog: cancelling stays on the page to pick again.
public final class AgeDialogNegativeListener implements DialogInterface.OnClickListener {
    public final SinglePageConsentFragment fragment;

    public AgeDialogNegativeListener(SinglePageConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConsentLogger.getInstance().logStepView(ConsentEvent.CONSENT_ACTION, this.fragment, ConsentStepType.AGE_DIALOG);
        dialog.dismiss();
    }
}
