package app.ui;

import android.content.DialogInterface;

/** The options dialog's Save choice: saves the dialog's story item to the device. */
public class SaveAction implements DialogInterface.OnClickListener {
    private final ReelOptionsDialog optionsDialog;

    public SaveAction(ReelOptionsDialog optionsDialog) {
        this.optionsDialog = optionsDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReelOptionsDialog.saveStory(optionsDialog.reelItem, optionsDialog.activity, optionsDialog.fragmentManager, optionsDialog.loaderManager, null);
    }
}
