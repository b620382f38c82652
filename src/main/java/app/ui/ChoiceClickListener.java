/*
 * Handles a tap in a list dialog by looking up the tapped index in its choices. When that text
 * equals the create choice, it launches the igtv_upload modal for the fragment's activity and
 * session user.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;

// The create-channel dialog's choices: the create choice opens the IGTV upload screen; either choice closes the dialog.
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final IGTVViewerFragment fragment;
    public final String[] choices;
    public final String createChoice;
    public final String cancelChoice;

    public ChoiceClickListener(IGTVViewerFragment fragment, String[] choices, String createChoice, String cancelChoice) {
        this.fragment = fragment;
        this.choices = choices;
        this.createChoice = createChoice;
        this.cancelChoice = cancelChoice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into choices, and texts are compared by value with equals.
        String choice = this.choices[which];
        if (choice.equals(this.createChoice)) {
            new ModalLauncher(ModalActivity.class, "igtv_upload", new Bundle(), this.fragment.getActivity(), this.fragment.userSession.userId).launch(this.fragment.getActivity());
        }
    }
}
