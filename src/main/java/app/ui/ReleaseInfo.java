package app.ui;

// A downloaded update's release notes.
public final class ReleaseInfo {
    public final String notes;

    public ReleaseInfo(String notes) {
        this.notes = notes;
    }
}
