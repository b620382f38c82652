package app.ui;

import android.content.DialogInterface;

/** When the highlights first-use dialog goes, the story viewer clears its dialog flag and plays on. */
public final class HighlightsNuxDismissListener implements DialogInterface.OnDismissListener {
    public final HighlightsNuxHost owner;

    public HighlightsNuxDismissListener(HighlightsNuxHost owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.viewerFragment.onDialogDismissed();
    }
}
