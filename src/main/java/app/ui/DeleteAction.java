package app.ui;

// The delete choice of a sponsored story's options menu: asks before the item is deleted.
public final class DeleteAction {
    public final ReelOptionsDialog optionsDialog;
    public final ReelDeleteDialogCallback callback;

    public DeleteAction(ReelOptionsDialog optionsDialog, ReelDeleteDialogCallback callback) {
        this.optionsDialog = optionsDialog;
        this.callback = callback;
    }
}
