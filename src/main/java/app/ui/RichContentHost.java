package app.ui;

// The composer that takes images a keyboard inserts into its text field.
public final class RichContentHost {
    public final ThreadComposer composer;

    public RichContentHost(ThreadComposer composer) {
        this.composer = composer;
    }
}
