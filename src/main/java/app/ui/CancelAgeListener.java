package app.ui;

import android.content.DialogInterface;

// The age step's confirm dialog: cancelling stays on the step to pick again.
public final class CancelAgeListener implements DialogInterface.OnClickListener {
    public final AgeConfirmFragment fragment;

    public CancelAgeListener(AgeConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConsentLogger.getInstance().logStepView(ConsentEvent.CONSENT_ACTION, this.fragment, ConsentStepType.AGE_DIALOG);
        dialog.dismiss();
    }
}
