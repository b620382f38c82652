package app.ui;

// The data of the gallery and editing steps: whether the editor was opened on its own, outside the whole flow.
public final class EditFlagState {
    public final boolean standalone;

    public EditFlagState(boolean standalone) {
        this.standalone = standalone;
    }
}
