package app.ui;

import android.content.DialogInterface;

// The choices of a sponsored story's options menu, in buildDeleteSaveShareOptions' order: delete asks before the item is deleted, save saves it, share as post saves it for the post flow.
public final class DeleteAction implements DialogInterface.OnClickListener {
    public final ReelOptionsDialog optionsDialog;
    public final ReelDeleteDialogCallback callback;

    public DeleteAction(ReelOptionsDialog optionsDialog, ReelDeleteDialogCallback callback) {
        this.optionsDialog = optionsDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReelOptionsDialog options = this.optionsDialog;
        ReelItem item = this.callback.item;
        if (which == 0) {
            ReelOptionsDialog.showDeleteConfirm(options.sessionStore != null ? options.sessionStore.ringState : null, item,
                    options.activity, options.fragmentManager, options.loaderManager, options.module, options.dismissListener,
                    options.userSession, null);
        } else if (which == 1) {
            ReelOptionsDialog.saveStory(item, options.activity, options.fragmentManager, options.loaderManager, options.dismissListener);
        } else if (which == 2) {
            ReelOptionsDialog.showSaveDialog(item, options.activity, options.fragmentManager, options.loaderManager,
                    options.dismissListener, options.optionsCallbacks);
        }
    }
}
