package app.ui;

// The choice of a suggested story's options menu, handed to the viewer's item listener.
public final class ReelUndoAction {
    public final ReelOptionsDialog optionsDialog;
    public final ReelActionListener listener;

    public ReelUndoAction(ReelOptionsDialog optionsDialog, ReelActionListener listener) {
        this.optionsDialog = optionsDialog;
        this.listener = listener;
    }
}
