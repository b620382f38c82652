package app.ui;

// Which suggestions a discover-people list shows.
public enum PeopleListMode {
    DiscoverPeopleStories
}
