package app.ui;

import android.content.DialogInterface;

// Single-page consent's age confirm dialog: confirming submits the terms and the age picked.
public final class AgeDialogPositiveListener implements DialogInterface.OnClickListener {
    public final SinglePageConsentFragment fragment;

    public AgeDialogPositiveListener(SinglePageConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SinglePageConsentFragment.submitConsent(this.fragment);
    }
}
