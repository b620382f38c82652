package app.ui;

// Names the analytics module of the place search's typeahead after the screen that shows it.
public final class SearchModuleNameProvider implements ModuleNameProvider {
    private final PlaceSearchController controller;

    public SearchModuleNameProvider(PlaceSearchController controller) {
        this.controller = controller;
    }

    public String getModuleName() {
        return this.controller.locationHelper != null ? this.controller.locationHelper.getModuleName() : null;
    }
}
