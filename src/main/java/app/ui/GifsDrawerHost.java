package app.ui;

// What the gifs drawer's cells reach through: the drawer itself.
public final class GifsDrawerHost {
    public final GifsDrawer drawer;

    public GifsDrawerHost(GifsDrawer drawer) {
        this.drawer = drawer;
    }
}
