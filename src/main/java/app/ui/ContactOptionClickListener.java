/*
 * Handles a choice in the contact options dialog. It compares the chosen label with the dialog's
 * localized option texts and starts the matching contact action on the dialog's target. The option
 * array and every label lookup come from ContactOptionsDialog. The dispatch therefore matches by
 * text, not by position in the list.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class ContactOptionClickListener implements DialogInterface.OnClickListener {
    public final ContactOptionsDialog contactSheet;

    public ContactOptionClickListener(final ContactOptionsDialog contactSheet) {
        this.contactSheet = contactSheet;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // which is an index into the same option array the dialog shows. A label that matches none
        // of the five texts does nothing.
        final CharSequence[] options = ContactOptionsDialog.getOptions(this.contactSheet);
        if (options[which].equals(ContactOptionsDialog.getOptionText(this.contactSheet, R.string.call))) {
            this.contactSheet.contactActions.startCall(this.contactSheet.contactTarget);
        }
        else if (options[which].equals(ContactOptionsDialog.getOptionText(this.contactSheet, R.string.text))) {
            this.contactSheet.contactActions.startText(this.contactSheet.contactTarget);
        }
        else if (options[which].equals(ContactOptionsDialog.getOptionText(this.contactSheet, R.string.email))) {
            this.contactSheet.contactActions.startEmail(this.contactSheet.contactTarget);
        }
        else if (options[which].equals(ContactOptionsDialog.getOptionText(this.contactSheet, R.string.directions))) {
            // Directions is the only action that needs a Context, which it takes from the dialog's
            // anchor view. It also passes a fixed source string.
            this.contactSheet.contactActions.openDirections(this.contactSheet.contactTarget, this.contactSheet.anchorView.getContext(), "contact_option");
        }
        else if (options[which].equals(ContactOptionsDialog.getOptionText(this.contactSheet, R.string.book))) {
            this.contactSheet.contactActions.startBooking(this.contactSheet.contactTarget);
        }
    }
}
