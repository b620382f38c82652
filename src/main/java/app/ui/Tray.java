package app.ui;

// A tray that a feed unit shows, known by its id.
public abstract class Tray {
    public String id;

    public String getId() {
        return this.id;
    }
}
