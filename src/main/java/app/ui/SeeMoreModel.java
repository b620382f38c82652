package app.ui;

// A see-more row of the home feed: its id and title.
public final class SeeMoreModel {
    public String id;
    public String title;

    public String getId() {
        return this.id;
    }
}
