package app.ui;

// A place found by a location search, as the results list holds it.
public final class LocationResultItem {
    public final LocationItem location;

    public LocationResultItem(LocationItem location) {
        this.location = location;
    }
}
