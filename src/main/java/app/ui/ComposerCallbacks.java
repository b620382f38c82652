package app.ui;

/** Callbacks of a comment composer into the screen that hosts it. */
public final class ComposerCallbacks {
    public final Object host;

    public ComposerCallbacks(Object host) {
        this.host = host;
    }
}
