package app.ui;

import com.facebook.android.instantexperiences.autofill.model.BrowserExtensionsAutofillData;

// Save or Not Now on the "save autofill" dialog: the dialog goes, and Save keeps the form's values as autofill entries for
// the pages that ask later.
public final class SaveAutofillSubmitListener {
    public final SaveAutofillDialogInflater inflater;
    public final String autofillIds;

    public SaveAutofillSubmitListener(SaveAutofillDialogInflater inflater, String autofillIds) {
        this.inflater = inflater;
        this.autofillIds = autofillIds;
    }

    public final void onSubmit(boolean save) {
        this.inflater.controller.host.setShowing(false);
        if (save) {
            for (Object entry : this.inflater.autofillData) {
                AutofillController.saved.add((BrowserExtensionsAutofillData) entry);
            }
        }
    }
}
