package app.ui;

// Runs the gifs drawer's search once its query has settled.
public final class GifsDrawerStateListener {
    public final GifsDrawer drawer;

    public GifsDrawerStateListener(GifsDrawer drawer) {
        this.drawer = drawer;
    }

    public final void onQuery(String query) {
        if (this.drawer.open) {
            GifsDrawer.search(this.drawer, query == null ? "" : query);
        }
    }
}
