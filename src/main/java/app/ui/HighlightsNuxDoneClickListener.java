package app.ui;

import android.content.DialogInterface;

/** The highlights first-use dialog's Done button: closes the dialog (its dismiss listener resumes the story). */
public final class HighlightsNuxDoneClickListener implements DialogInterface.OnClickListener {
    public final HighlightsNuxHost owner;

    public HighlightsNuxDoneClickListener(HighlightsNuxHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
