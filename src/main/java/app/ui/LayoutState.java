package app.ui;

// The layout state of a list or camera layout: the row after which items are hidden, and whether layouts and their flags are on.
public final class LayoutState {
    public int hiddenCutoff = -1;
    public final boolean enabled;
    public boolean flagsEnabled;

    public LayoutState(Object response) {
        this.enabled = response != null;
        this.flagsEnabled = this.enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
