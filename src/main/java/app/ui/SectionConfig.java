package app.ui;

// How a list section animates: the controller that keeps the rows its animations run on.
public final class SectionConfig {
    public final ItemController controller;

    public SectionConfig(ItemController controller) {
        this.controller = controller;
    }
}
