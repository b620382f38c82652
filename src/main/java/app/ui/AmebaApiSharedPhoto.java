package app.ui;

// A place on the linked blog where photos can be shared: its id and name.
public final class AmebaApiSharedPhoto {
    public final String id;
    public final String name;

    public AmebaApiSharedPhoto(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
