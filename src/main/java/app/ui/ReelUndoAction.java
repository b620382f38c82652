package app.ui;

import android.content.DialogInterface;

// The choices of the menu on the viewer's own suggested story item, in getSuggestedOptions' order: delete asks first and tells the viewer's item listener, save saves the item.
public final class ReelUndoAction implements DialogInterface.OnClickListener {
    public final ReelOptionsDialog optionsDialog;
    public final ReelActionListener listener;

    public ReelUndoAction(ReelOptionsDialog optionsDialog, ReelActionListener listener) {
        this.optionsDialog = optionsDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReelOptionsDialog options = this.optionsDialog;
        if (which == 0) {
            ReelOptionsDialog.showDeleteConfirm(options.sessionStore != null ? options.sessionStore.ringState : null, options.reelItem,
                    options.activity, options.fragmentManager, options.loaderManager, options.module, options.dismissListener,
                    options.userSession, this.listener);
        } else if (which == 1) {
            ReelOptionsDialog.saveStory(options.reelItem, options.activity, options.fragmentManager, options.loaderManager,
                    options.dismissListener);
        }
    }
}
