package app.ui;

// One choice of a list's radio group: its id and label.
public final class RadioOption {
    public final String id;
    public final String label;

    public RadioOption(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
