package app.ui;

// Hands a place picked in the place search to the screen's callbacks; a long press is left to the list.
public final class SearchLocationListener implements LocationListener {
    private final PlaceSearchController controller;

    public SearchLocationListener(PlaceSearchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isPlaceSelectable(LocationItem place) {
        return false;
    }

    @Override
    public void onPlaceSelected(LocationItem place, int index) {
        if (this.controller.callbacks != null) {
            this.controller.callbacks.onPlaceSelected(place, index);
        }
    }
}
