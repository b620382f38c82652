package app.ui;

// One tab of a profile's posts: what it has loaded, how its grid is laid out and the notice shown above it.
public class FeedSectionAdapter {
    public final FeedModel feedModel = new FeedModel();
    public GridColumns viewConfig = GridColumns.DEFAULT;
    public boolean hasLoaded;
    public boolean ready;
    public HeaderModel headerModel;

    public HeaderModel getHeaderModel() {
        return this.headerModel;
    }
}
