package app.ui;

// The extra part of a list section: its own rows' controller, and how many rows it has shown.
public final class ExtraSection {
    public final ItemController controller;
    public int shownCount;

    public ExtraSection(ItemController controller) {
        this.controller = controller;
    }
}
