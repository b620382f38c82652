/*
 * Maps a dialog's clicked index to an action on the story held by the options dialog: 0 opens the
 * delete confirmation, 1 saves, and any other index does nothing.
 */
package app.ui;

import android.content.DialogInterface;

// The options of the viewer's own suggested story item: Delete asks to confirm the delete, Save saves the item.
public final class ReelOptionsAction implements DialogInterface.OnClickListener {
    public final ReelOptionsDialog optionsDialog;
    public final UserSession userSession;
    public final ReelActionListener actionListener;

    public ReelOptionsAction(ReelOptionsDialog optionsDialog, UserSession userSession, ReelActionListener actionListener) {
        this.optionsDialog = optionsDialog;
        this.userSession = userSession;
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's fields are read at click time, so they reflect its state when the row is
        // tapped, not when this listener was built.
        ReelOptionsDialog options = this.optionsDialog;
        if (which == 0) {
            // A dialog with no session store passes a null ring state instead of failing on a null
            // dereference.
            ReelOptionsDialog.showDeleteConfirm(options.sessionStore != null ? options.sessionStore.ringState : null, options.reelItem,
                    options.activity, options.fragmentManager, options.loaderManager, options.module, options.dismissListener,
                    this.userSession, null);
        } else if (which == 1) {
            ReelOptionsDialog.saveStory(options.reelItem, options.activity, options.fragmentManager, options.loaderManager,
                    options.dismissListener);
        }
    }
}
