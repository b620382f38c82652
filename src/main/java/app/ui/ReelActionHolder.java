package app.ui;

// A reel's action button, with the reel it acts on and the loader told when the reel changes.
public final class ReelActionHolder {
    public final ReelActionButton button;
    public final ReelModel reel;
    public final ReelChangeListener loader;

    public ReelActionHolder(ReelActionButton button, ReelModel reel, ReelChangeListener loader) {
        this.button = button;
        this.reel = reel;
        this.loader = loader;
    }
}
