package app.ui;

// Connects the gifs drawer to the thread composer that owns it.
public final class GifsHandler {
    public final ThreadComposer composer;

    public GifsHandler(ThreadComposer composer) {
        this.composer = composer;
    }
}
