package app.ui;

// Where a megaphone is shown, as its logging names it.
public enum MegaphoneSurface {
    MAIN_FEED("feed");

    public final String name;

    MegaphoneSurface(String name) {
        this.name = name;
    }
}
