package app.ui;

import android.content.DialogInterface;

// The age step's confirm dialog: confirming submits the age picked.
public final class ConfirmAgeListener implements DialogInterface.OnClickListener {
    public final AgeConfirmFragment fragment;

    public ConfirmAgeListener(AgeConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AgeConfirmFragment.submitConsent(this.fragment);
    }
}
