package app.ui;

// The surfaces that show explore and feed posts, with the module name each logs under.
public enum ExploreSurface {
    EXPLORE("explore"),
    MAIN_FEED("feed_timeline");

    public final String moduleName;

    ExploreSurface(String moduleName) {
        this.moduleName = moduleName;
    }
}
