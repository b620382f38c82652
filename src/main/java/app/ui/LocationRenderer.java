package app.ui;

// Sizes a place feed's action bar for the title it shows, through the header's height controller.
public final class LocationRenderer {
    public final ActionBarHeightController titleLayout;
    public final ActionBarHeightController heightController;

    public LocationRenderer(ActionBarHeightController controller) {
        this.titleLayout = controller;
        this.heightController = controller;
    }
}
